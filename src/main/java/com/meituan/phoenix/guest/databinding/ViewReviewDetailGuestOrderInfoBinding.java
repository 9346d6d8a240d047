/*
 * Copies a GuestOrderInfoViewModel's title and stay into two text views, watching both so a change
 * to either reruns the bindings; setViewModel stores the model and schedules the first run.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.detail.GuestOrderInfoViewModel;

/** Binding of layout view_review_detail_guest_order_info: the listing's title and the stay. */
public class ViewReviewDetailGuestOrderInfoBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView stayView;
    private GuestOrderInfoViewModel viewModel;

    public ViewReviewDetailGuestOrderInfoBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tv_order_title);
        stayView = root.findViewById(R.id.tv_order_stay);
    }

    public void setViewModel(GuestOrderInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each rebind re-registers slots 0 and 1 against the current model, dropping any
        // observables of a previous one.
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.stay);
        titleView.setText(viewModel.title.get());
        stayView.setText(viewModel.stay.get());
    }
}
