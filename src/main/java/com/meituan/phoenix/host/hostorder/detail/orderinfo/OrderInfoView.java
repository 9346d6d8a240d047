/*
 * Custom FrameLayout for the order-detail order info section. It inflates the order info layout
 * into itself with data binding and forwards an OrderInfoViewModel to the binding, which fills the
 * layout's bound fields. setViewModel relies on the binding that the constructor creates, so it
 * only works after the constructor's non-redirected branch has run.
 */
package com.meituan.phoenix.host.hostorder.detail.orderinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.ResourceIds;
import com.meituan.phoenix.host.databinding.OrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderInfoView extends FrameLayout {
    /**
     * Static hook checked by PatchProxy.isSupport at the start of each method here. A true result
     * sends the call to accessDispatch and skips the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderInfoBinding binding;

    public OrderInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "bd0a422ae1a2e864409f13453a58734d", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "bd0a422ae1a2e864409f13453a58734d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // The inflated layout is attached to this FrameLayout as a child. The binding is
            // stored because setViewModel needs it.
            this.binding = (OrderInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.Layout2.view_host_order_detail_order_info, this, true);
        }
    }

    public void setViewModel(OrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "9a77c1d2325365bcff50f6f0c1f313ba", 4611686018427387904L, new Class[]{OrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "9a77c1d2325365bcff50f6f0c1f313ba", new Class[]{OrderInfoViewModel.class}, Void.TYPE);
        } else {
            this.binding.setViewModel(viewModel);
        }
    }
}
