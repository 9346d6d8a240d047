/*
 * Two-way form binding for a coupon review: input from the rating bar and the publish button goes
 * to a PublishReviewPresenter, and each rebind copies the presenter's title, score and publishing
 * flag back into the views.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.publish.PhxCouponEditView;
import com.meituan.phoenix.guest.review.publish.PublishReviewPresenter;
import com.meituan.phoenix.guest.review.publish.UploadImageView;

/**
 * Binding of layout phx_activity_review_publish_coupon_review: the order's listing, the score, the
 * coupon edit view, the pictures and the publish button (disabled while publishing).
 */
public class ReviewPublishCouponBinding extends ViewDataBinding {
    public final TextView titleView;
    public final RatingBar scoreBar;
    public final PhxCouponEditView couponEditView;
    public final UploadImageView imageUploadView;
    public final Button publishButton;
    private PublishReviewPresenter presenter;

    public ReviewPublishCouponBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tv_review_order_title);
        scoreBar = root.findViewById(R.id.rb_review_score);
        couponEditView = root.findViewById(R.id.coupon_edit_view);
        imageUploadView = root.findViewById(R.id.image_upload_view);
        publishButton = root.findViewById(R.id.btn_publish_review);
    }

    public void setPresenter(PublishReviewPresenter presenter) {
        this.presenter = presenter;
        // The listener also fires on setRating calls. A drag to 3.5 stores Math.round 4, and a
        // drag to 0.4 rounds to 0 and is raised to the floor of 1.
        scoreBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> presenter.score.set(Math.max(1, Math.round(rating))));
        publishButton.setOnClickListener(v -> presenter.publish());
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, presenter.title);
        updateRegistration(1, presenter.score);
        updateRegistration(2, presenter.publishing);
        titleView.setText(presenter.title.get());
        // Rewrites the bar only when its rounded rating differs, so a half-step such as 3.5 (score
        // 4) is left as dragged and the listener is not re-entered; a score of 1 after a 0.4 drag
        // does snap the bar to 1.
        if (Math.round(scoreBar.getRating()) != presenter.score.get()) {
            scoreBar.setRating(presenter.score.get());
        }
        // Disabled while publishing is true, which blocks repeat taps during a publish.
        publishButton.setEnabled(!presenter.publishing.get());
    }
}
