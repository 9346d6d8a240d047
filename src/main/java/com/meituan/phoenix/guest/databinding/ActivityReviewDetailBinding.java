/*
 * Finds the three review detail blocks in the root once, then setPresenter gives each block its
 * own model from the presenter. The binding keeps no state and registers nothing, so it never
 * updates the blocks after this hand-off.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.detail.ReviewDetailPresenter;
import com.meituan.phoenix.guest.review.detail.ReviewGuestOrderInfoView;
import com.meituan.phoenix.guest.review.detail.ReviewHostOrderInfoView;
import com.meituan.phoenix.guest.review.detail.ReviewItemView;

/**
 * Binding of layout activity_review_detail: hands the presenter's order and review models to the
 * order blocks and the review block.
 */
public class ActivityReviewDetailBinding extends ViewDataBinding {
    public final ReviewGuestOrderInfoView guestOrderInfoView;
    public final ReviewHostOrderInfoView hostOrderInfoView;
    public final ReviewItemView reviewItemView;

    public ActivityReviewDetailBinding(View root) {
        super(root);
        guestOrderInfoView = root.findViewById(R.id.guest_order_info);
        hostOrderInfoView = root.findViewById(R.id.host_order_info);
        reviewItemView = root.findViewById(R.id.review_item);
    }

    /**
     * Must run after construction, because it uses the views found there. Calling it again gives
     * each block the presenter's current models.
     */
    public void setPresenter(ReviewDetailPresenter presenter) {
        guestOrderInfoView.setViewModel(presenter.guestOrderInfo);
        hostOrderInfoView.setViewModel(presenter.hostOrderInfo);
        reviewItemView.setViewModel(presenter.review);
    }
}
