/*
 * A FrameLayout that inflates the order-detail guest-info layout into itself and hands a
 * GuestInfoViewModel to that layout's binding. Only the Context plus AttributeSet constructor
 * exists, so it suits XML inflation, or code that passes null attrs. setViewModel relies on
 * binding set by that constructor.
 */
package com.meituan.phoenix.host.order.detail.guest;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.PhxViewGuestInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so callers can reach the inflated layout's views; null only if construction was
     * redirected.
     */
    public PhxViewGuestInfoBinding binding;

    public GuestInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d55f689039ff80fadcc74ab54f452b0a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d55f689039ff80fadcc74ab54f452b0a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // attachToRoot true makes the inflated layout a child of this FrameLayout, with its
            // binding kept for setViewModel.
            this.binding = (PhxViewGuestInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_host_order_detail_guest_info, this, true);
        }
    }

    public void setViewModel(GuestInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "1a71620157ce71503dedac5b33e5d556", 4611686018427387904L, new Class[]{GuestInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "1a71620157ce71503dedac5b33e5d556", new Class[]{GuestInfoViewModel.class}, Void.TYPE);
        } else {
            // Binding the view model lets the layout's expressions read from it.
            this.binding.setViewModel(viewModel);
        }
    }
}
