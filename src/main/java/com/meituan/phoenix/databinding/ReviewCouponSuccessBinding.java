/*
 * setPresenter passes the presenter's review and remind models to their child views, then
 * schedules a rebind. executeBindings registers on four of the presenter's observables and sets
 * the tips, whether the coupon shows, and the reminder title, which names the other side.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.review.reviewsuccess.RemindView;
import com.meituan.phoenix.guest.review.reviewsuccess.ReviewInfoView;
import com.meituan.phoenix.guest.review.reviewsuccess.ReviewSuccessPresenter;

/**
 * Binding of layout phx_activity_review_coupon_success: the review's tips, the coupon it earned
 * (shown only when one was granted), the review itself and the reminder to the other side.
 */
public class ReviewCouponSuccessBinding extends ViewDataBinding {
    public final TextView tipView;
    public final TextView highlightTipView;
    public final View couponView;
    public final ReviewInfoView reviewInfoView;
    public final RemindView remindView;
    public final TextView remindTitleView;
    private ReviewSuccessPresenter presenter;

    public ReviewCouponSuccessBinding(View root) {
        super(root);
        tipView = root.findViewById(R.id.tv_review_success_tip);
        highlightTipView = root.findViewById(R.id.tv_review_success_highlight);
        couponView = root.findViewById(R.id.tv_review_success_coupon);
        reviewInfoView = root.findViewById(R.id.review_info_view);
        remindView = root.findViewById(R.id.remind_view);
        remindTitleView = root.findViewById(R.id.tv_review_success_remind_title);
    }

    public void setPresenter(ReviewSuccessPresenter presenter) {
        this.presenter = presenter;
        // The child views get their models here, once for each presenter, rather than in
        // executeBindings, so a rebind doesn't set them again.
        reviewInfoView.setViewModel(presenter.review);
        remindView.setViewModel(presenter.remind);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, presenter.tip);
        updateRegistration(1, presenter.highlightTip);
        updateRegistration(2, presenter.hasCoupon);
        updateRegistration(3, presenter.otherSideName);
        tipView.setText(presenter.tip.get());
        highlightTipView.setText(presenter.highlightTip.get());
        // The coupon view is hidden whenever hasCoupon is false.
        couponView.setVisibility(presenter.hasCoupon.get() ? View.VISIBLE : View.GONE);
        // The other side's name is formatted into the reminder string resource; since
        // otherSideName is registered, a new name updates the title.
        remindTitleView.setText(getRoot().getContext().getString(R.string.phx_review_success_remind_title, presenter.otherSideName.get()));
    }
}
