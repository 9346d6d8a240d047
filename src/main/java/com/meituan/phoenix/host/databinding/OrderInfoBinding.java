/*
 * Shows an order's number, placement time, stay and guest note from an OrderInfoViewModel. All
 * four fields are registered, so a change to any of them runs executeBindings again. setViewModel
 * has to come first, since executeBindings reads the model's fields directly.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.orderinfo.OrderInfoViewModel;

/** Binding of layout phx_view_host_order_detail_order_info: number, time placed, stay, note. */
public class OrderInfoBinding extends ViewDataBinding {
    public final TextView orderIdText;
    public final TextView createTimeText;
    public final TextView stayText;
    public final TextView remarkText;
    private OrderInfoViewModel viewModel;

    public OrderInfoBinding(View root) {
        super(root);
        orderIdText = root.findViewById(R.id.tv_order_id);
        createTimeText = root.findViewById(R.id.tv_order_create_time);
        stayText = root.findViewById(R.id.tv_order_stay);
        remarkText = root.findViewById(R.id.tv_order_remark);
    }

    public void setViewModel(OrderInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.orderId);
        updateRegistration(1, viewModel.createTime);
        updateRegistration(2, viewModel.stay);
        updateRegistration(3, viewModel.remark);
        orderIdText.setText(viewModel.orderId.get());
        createTimeText.setText(viewModel.createTime.get());
        stayText.setText(viewModel.stay.get());
        remarkText.setText(viewModel.remark.get());
        // The note row is hidden when the note is null or "", so an order without a note leaves no
        // blank row. This runs on every rebind, so a note that is set later makes the row appear.
        remarkText.setVisibility(TextUtils.isEmpty(viewModel.remark.get()) ? View.GONE : View.VISIBLE);
    }
}
