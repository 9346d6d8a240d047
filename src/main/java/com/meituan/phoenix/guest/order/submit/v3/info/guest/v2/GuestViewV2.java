/*
 * A FrameLayout that inflates the guest section layout through data binding when it is
 * constructed, and later hands a GuestViewModel to that binding. Construction must come first,
 * because setViewModel works on the binding the constructor creates.
 */
package com.meituan.phoenix.guest.order.submit.v3.info.guest.v2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.GuestViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestViewV2 extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuestViewBinding binding;

    /**
     * This two-argument signature is the one LayoutInflater calls when the view is declared in
     * XML.
     */
    public GuestViewV2(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "02a709343eac0511725c14ef31f62b17", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "02a709343eac0511725c14ef31f62b17", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Passing this as parent with attachToRoot true makes the inflated layout a child of
            // this FrameLayout, so the guest layout shows without any further addView call.
            this.binding = (GuestViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_guest, this, true);
        }
    }

    public void setViewModel(GuestViewModel guestViewModel) {
        if (PatchProxy.isSupport(new Object[]{guestViewModel}, this, changeQuickRedirect, false, "c5b672e441ecdf48e6a9f393e5f08d6e", 4611686018427387904L, new Class[]{GuestViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{guestViewModel}, this, changeQuickRedirect, false, "c5b672e441ecdf48e6a9f393e5f08d6e", new Class[]{GuestViewModel.class}, Void.TYPE);
        } else {
            // Giving the model to the binding lets the layout's binding expressions read from it;
            // a later call replaces the earlier model.
            this.binding.setViewModel(guestViewModel);
        }
    }
}
