/*
 * Shows the order section of the order detail screen through data binding. The constructor
 * inflates the layout into this frame and keeps its binding. setViewModel passes an
 * OrderInfoViewModel to that binding, and the layout's expressions turn it into views. The class
 * holds no state apart from the binding, so setViewModel only works on an instance whose
 * constructor took the inflating branch.
 */
package com.meituan.phoenix.host.order.detail.orderinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.OrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单详情-订单模块
 */

public class OrderInfoView extends FrameLayout {

    /**
     * Static hook consulted before each method body. If PatchProxy.isSupport accepts the call, it
     * is forwarded to accessDispatch and the normal body does not run.
     */
    public static ChangeQuickRedirect changeRedirect;
    private OrderInfoBinding binding;

    public OrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "7c3f03ee2b4b3cb85144eaec24b014bc", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "7c3f03ee2b4b3cb85144eaec24b014bc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Inflating with this as the root and attach set to true adds the layout under this
            // frame. binding gets its value only here.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_host_order_detail_order_info, this, true);
        }
    }

    public void setViewModel(OrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeRedirect, false, "15c989e50f20a0afd4574a8133b9c5b6", 4611686018427387904L, new Class[]{OrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeRedirect, false, "15c989e50f20a0afd4574a8133b9c5b6", new Class[]{OrderInfoViewModel.class}, Void.TYPE);
            return;
        }
        // The view model is stored in the binding, which then refreshes the layout on its own
        // schedule.
        binding.setViewModel(viewModel);
    }

}
