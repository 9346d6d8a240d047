/*
 * Wraps the order-info layout in a FrameLayout: the constructor inflates it as this view's child
 * and keeps the generated binding. setViewModel passes an OrderInfoViewModel to that binding so
 * the layout's expressions display it.
 */
package com.meituan.phoenix.journey.detail.orderinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.OrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 房客行程详情页--订单信息View
 */

public class OrderInfoView extends FrameLayout {
    private OrderInfoBinding binding;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderInfoView(Context context, AttributeSet attr) {
        super(context, attr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_journey_detail_order_info, this, true);
    }

    public void setViewModel(OrderInfoViewModel viewModel) {
        // When the static changeQuickRedirect takes this call, PatchProxy.accessDispatch runs
        // instead and the binding is not touched; otherwise the model goes to the binding.
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 26006, new Class[]{OrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 26006, new Class[]{OrderInfoViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
        }
    }

}
