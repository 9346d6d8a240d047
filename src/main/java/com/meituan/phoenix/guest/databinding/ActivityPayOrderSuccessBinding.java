/*
 * Shows a paid order's details from a PaySuccessBinding model. setViewModel hands the model's
 * location to the map view, wires the view-order and back-home buttons to the model, and schedules
 * executeBindings. That pass watches the title, stay and amount fields in slots 0 to 2, so a
 * change to any of them rewrites all three texts.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoView;
import com.meituan.phoenix.guest.order.status.success.PaySuccessBinding;

/**
 * Binding of layout activity_pay_order_success: the paid order's listing, stay and amount, its place
 * on the map, and the bottom bar's buttons (view the order, back to the main screen).
 */
public class ActivityPayOrderSuccessBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView stayView;
    public final TextView amountView;
    public final LocationInfoView mapContainer;
    /**
     * Only looked up here; this binding does not change the bottom bar.
     */
    public final View bottomBar;
    public final View viewOrderButton;
    public final View backHomeButton;
    private PaySuccessBinding viewModel;

    public ActivityPayOrderSuccessBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tv_pay_success_title);
        stayView = root.findViewById(R.id.tv_pay_success_stay);
        amountView = root.findViewById(R.id.tv_pay_success_amount);
        mapContainer = root.findViewById(R.id.map_container);
        bottomBar = root.findViewById(R.id.bottom_bar);
        viewOrderButton = root.findViewById(R.id.tv_view_order);
        backHomeButton = root.findViewById(R.id.tv_back_home);
    }

    public void setViewModel(PaySuccessBinding viewModel) {
        this.viewModel = viewModel;
        // The map view receives the location model itself; this binding does not watch it.
        mapContainer.setViewModel(viewModel.location);
        viewOrderButton.setOnClickListener(v -> viewModel.onViewOrder());
        backHomeButton.setOnClickListener(v -> viewModel.onBackHome());
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each field needs its own slot; a second registration on the same slot would replace the
        // first.
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.stay);
        updateRegistration(2, viewModel.amount);
        titleView.setText(viewModel.title.get());
        stayView.setText(viewModel.stay.get());
        amountView.setText(viewModel.amount.get());
    }
}
