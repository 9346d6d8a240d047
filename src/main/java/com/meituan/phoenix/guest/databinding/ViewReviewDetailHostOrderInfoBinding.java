/*
 * Copies a ReviewHostOrderInfoViewModel's guest, title and stay into three text views.
 * setViewModel stores the model and schedules a rebind, and the three registrations make a change
 * to any of them rerun the bindings.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.detail.ReviewHostOrderInfoViewModel;

/** Binding of layout view_review_detail_host_order_info: the guest, the listing and the stay. */
public class ViewReviewDetailHostOrderInfoBinding extends ViewDataBinding {
    public final TextView guestView;
    public final TextView titleView;
    public final TextView stayView;
    private ReviewHostOrderInfoViewModel viewModel;

    public ViewReviewDetailHostOrderInfoBinding(View root) {
        super(root);
        guestView = root.findViewById(R.id.tv_order_guest);
        titleView = root.findViewById(R.id.tv_order_title);
        stayView = root.findViewById(R.id.tv_order_stay);
    }

    /**
     * Must come before any rebind, since executeBindings reads viewModel unchecked.
     */
    public void setViewModel(ReviewHostOrderInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Slots 0 to 2 are rebound to the current model each time, so swapping models stops
        // updates from the old one.
        updateRegistration(0, viewModel.guest);
        updateRegistration(1, viewModel.title);
        updateRegistration(2, viewModel.stay);
        guestView.setText(viewModel.guest.get());
        titleView.setText(viewModel.title.get());
        stayView.setText(viewModel.stay.get());
    }
}
