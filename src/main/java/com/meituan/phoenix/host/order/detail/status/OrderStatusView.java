/*
 * Renders the status section of the order detail screen with data binding. The constructor
 * inflates the layout into this frame and stores the resulting binding. setViewModel passes an
 * OrderStatusViewModel to that binding so the layout's expressions can show it. No other state is
 * kept, so the view model can only reach the layout after a constructor run that performed the
 * inflate.
 */
package com.meituan.phoenix.host.order.detail.status;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.OrderStatusBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单详情状态模块
 */

public class OrderStatusView extends FrameLayout {

    /**
     * Static hook shared by every instance. When PatchProxy.isSupport approves a call,
     * accessDispatch takes it over and the regular body is bypassed.
     */
    public static ChangeQuickRedirect changeRedirect;
    private OrderStatusBinding binding;

    public OrderStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "e2fa8d098705c47916a5948c393d5c9d", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "e2fa8d098705c47916a5948c393d5c9d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // With this as the parent and attach set to true, the layout is added directly as this
            // frame's child. binding is assigned on this branch alone.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_host_order_detail_order_status, this, true);
        }
    }

    public void setViewModel(OrderStatusViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeRedirect, false, "fd32c5606a4239bb9b97f6f03662b38c", 4611686018427387904L, new Class[]{OrderStatusViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeRedirect, false, "fd32c5606a4239bb9b97f6f03662b38c", new Class[]{OrderStatusViewModel.class}, Void.TYPE);
            return;
        }
        // The binding keeps the view model and re-renders the layout from it on its own rebind
        // pass.
        binding.setViewModel(viewModel);
    }
}
