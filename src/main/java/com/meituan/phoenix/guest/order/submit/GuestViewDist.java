/*
 * Inflates the phx_view_order_submit_guest_dist layout into this RelativeLayout through data
 * binding and hands a GuestDistViewModel to the generated binding, so the layout's bound
 * expressions read from that model. Each method first asks PatchProxy.isSupport whether
 * quickRedirect takes the call; if it does, PatchProxy.accessDispatch runs instead and the rest of
 * the body is skipped.
 */
package com.meituan.phoenix.guest.order.submit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.GuestViewDistBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestViewDist extends RelativeLayout {

    public static ChangeQuickRedirect quickRedirect;

    private GuestViewDistBinding binding;

    public GuestViewDist(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false,
                "72f08f29aa4d9d58ddb7a36958c4abce", 4611686018427387904L,
                new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this,
                    quickRedirect, false, "72f08f29aa4d9d58ddb7a36958c4abce", new Class[]{Context.class,
                            AttributeSet.class}, Void.TYPE);
            return;
        }
        // Passing this as the parent with attachToRoot true adds the inflated views as children of
        // this layout; the binding is kept so setViewModel can reach it later.
        binding = (GuestViewDistBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_guest_dist, this, true);
    }

    public void setViewModel(GuestDistViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false,
                "5b8bff16fdf407a2b888661639020c4c", 4611686018427387904L, new Class[]{GuestDistViewModel.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect,
                    false, "5b8bff16fdf407a2b888661639020c4c", new Class[]{GuestDistViewModel.class}, Void.TYPE);
            return;
        }
        // Relies on the binding created in the constructor.
        binding.setViewModel(viewModel);
    }
}
