/*
 * RelativeLayout for the insurance section of order submission: it inflates a data-bound layout
 * into itself and accepts an InsureViewModel that drives what that layout shows. The binding
 * created in the constructor is what setViewModel writes to, so construction comes first.
 * PatchProxy.isSupport is checked at the top of each method, and a true result sends the call to
 * PatchProxy.accessDispatch in place of the method body.
 */
package com.meituan.phoenix.guest.order.submit.v2.insure;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.phoenix.guest.databinding.InsureBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InsureView extends RelativeLayout {
    /**
     * Static across all instances and read by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private InsureBinding binding;

    public InsureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "fde425cd20a9046fe53ef018daf7f392", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "fde425cd20a9046fe53ef018daf7f392", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The inflated layout is attached under this view because attachToRoot is true, so the
        // returned binding refers to views already in place.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_insure,
                this, true);
    }

    public void setViewModel(InsureViewModel viewModel){
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "bcdd7206a386bfa9b14f9b26da224ffc", 4611686018427387904L, new Class[]{InsureViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "bcdd7206a386bfa9b14f9b26da224ffc", new Class[]{InsureViewModel.class}, Void.TYPE);
        } else {
            // Binding the model lets the layout's expressions take their values from the
            // InsureViewModel.
            binding.setViewModel(viewModel);
        }
    }
}
