/*
 * Copies an OrderStatusViewModel's status and description strings into two text views. Both fields
 * are registered under ids 0 and 1, so setting either of them later runs executeBindings again.
 * The model must be set through setViewModel before bindings run.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.status.OrderStatusViewModel;

/** Binding of layout phx_view_host_order_detail_order_status: the order's state and its note. */
public class OrderStatusBinding extends ViewDataBinding {
    public final TextView statusText;
    public final TextView descriptionText;
    private OrderStatusViewModel viewModel;

    public OrderStatusBinding(View root) {
        super(root);
        statusText = root.findViewById(R.id.tv_order_status);
        descriptionText = root.findViewById(R.id.tv_order_status_desc);
    }

    public void setViewModel(OrderStatusViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.status);
        updateRegistration(1, viewModel.description);
        statusText.setText(viewModel.status.get());
        descriptionText.setText(viewModel.description.get());
    }
}
