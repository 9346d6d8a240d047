/*
 * Shows a journey's check-in, check-out and night count from a DateViewModel. setViewModel stores
 * the model and requests a rebind. executeBindings registers the three observable fields in slots
 * 0 to 2 and copies each into its text view, so a later change to any one refreshes all three.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.date.DateViewModel;

/** Binding of layout view_journey_detail_date_view: the stay's dates and nights. */
public class DateViewBinding extends ViewDataBinding {
    public final TextView checkinView;
    public final TextView checkoutView;
    public final TextView nightsView;
    private DateViewModel viewModel;

    public DateViewBinding(View root) {
        super(root);
        checkinView = root.findViewById(R.id.tv_checkin);
        checkoutView = root.findViewById(R.id.tv_checkout);
        nightsView = root.findViewById(R.id.tv_nights);
    }

    /**
     * The model has to be set before any bind runs, because executeBindings reads it with no null
     * check.
     */
    public void setViewModel(DateViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.checkin);
        updateRegistration(1, viewModel.checkout);
        updateRegistration(2, viewModel.nights);
        checkinView.setText(viewModel.checkin.get());
        checkoutView.setText(viewModel.checkout.get());
        nightsView.setText(viewModel.nights.get());
    }
}
