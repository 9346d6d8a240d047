/*
 * Custom RelativeLayout for the guest section of order submission: it inflates its data-bound
 * layout into itself when constructed, and later passes a GuestViewModel to that binding, which
 * updates the shown content. setViewModel depends on the binding the constructor creates. Both
 * methods begin with a PatchProxy.isSupport check; when that returns true, the call goes to
 * PatchProxy.accessDispatch and the local body is skipped.
 */
package com.meituan.phoenix.guest.order.submit.v2.guest;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.phoenix.guest.databinding.GuestBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestView extends RelativeLayout {
    /**
     * One static slot for all instances, read by PatchProxy to find a redirect for this class's
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuestBinding binding;

    public GuestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aa99a7db16620fcc1c20d87e0beb05d7", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aa99a7db16620fcc1c20d87e0beb05d7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflating with this as root and attachToRoot true adds the layout as a child right away
        // and returns its binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_guest,
                this, true);
    }

    public void setViewModel(GuestViewModel viewModel){
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "ab8bb93468d2b30f28a460886d99d106", 4611686018427387904L, new Class[]{GuestViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "ab8bb93468d2b30f28a460886d99d106", new Class[]{GuestViewModel.class}, Void.TYPE);
        } else {
            // Binding the view model lets the layout's expressions read its values.
            binding.setViewModel(viewModel);
        }
    }
}
