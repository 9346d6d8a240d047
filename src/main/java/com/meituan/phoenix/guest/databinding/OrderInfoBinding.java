/*
 * Shows an order's number, status and guests from an OrderInfoViewModel. setViewModel stores the
 * model and requests a rebind. executeBindings registers the three observable fields in slots 0 to
 * 2 and copies each into its text view.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.orderinfo.OrderInfoViewModel;

/** Binding of layout view_journey_detail_order_info: the order's number, status and guests. */
public class OrderInfoBinding extends ViewDataBinding {
    public final TextView orderIdView;
    public final TextView statusView;
    public final TextView guestsView;
    private OrderInfoViewModel viewModel;

    public OrderInfoBinding(View root) {
        super(root);
        orderIdView = root.findViewById(R.id.tv_order_id);
        statusView = root.findViewById(R.id.tv_order_status);
        guestsView = root.findViewById(R.id.tv_order_guests);
    }

    public void setViewModel(OrderInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With one slot per field, a change in any of the three reruns this method and refreshes
        // all three views together.
        updateRegistration(0, viewModel.orderId);
        updateRegistration(1, viewModel.status);
        updateRegistration(2, viewModel.guests);
        orderIdView.setText(viewModel.orderId.get());
        statusView.setText(viewModel.status.get());
        guestsView.setText(viewModel.guests.get());
    }
}
