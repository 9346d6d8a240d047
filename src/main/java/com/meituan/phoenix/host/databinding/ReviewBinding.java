/*
 * Shows the guest's review, the host's review of the guest and the host's reply from a
 * ReviewViewModel, one text view each. All three fields are registered, so when the reviews are
 * set later, executeBindings runs again and shows each text through show. The three toggle views
 * are looked up here and exposed as public fields.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.review.ReviewViewModel;

/**
 * Binding of layout phx_view_host_order_detail_review: the guest's review, the host's review and
 * reply, each with its expand toggle; a review that is not written is not shown.
 */
public class ReviewBinding extends ViewDataBinding {
    public final TextView guestReviewText;
    public final TextView guestReviewToggle;
    public final TextView hostReviewText;
    public final TextView hostReviewToggle;
    public final TextView hostReplyText;
    public final TextView hostReplyToggle;
    private ReviewViewModel viewModel;

    public ReviewBinding(View root) {
        super(root);
        guestReviewText = root.findViewById(R.id.tv_guest_review);
        guestReviewToggle = root.findViewById(R.id.tv_guest_review_toggle);
        hostReviewText = root.findViewById(R.id.tv_host_review);
        hostReviewToggle = root.findViewById(R.id.tv_host_review_toggle);
        hostReplyText = root.findViewById(R.id.tv_host_reply);
        hostReplyToggle = root.findViewById(R.id.tv_host_reply_toggle);
    }

    public void setViewModel(ReviewViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.guestReview);
        updateRegistration(1, viewModel.hostReview);
        updateRegistration(2, viewModel.hostReply);
        show(guestReviewText, viewModel.guestReview);
        show(hostReviewText, viewModel.hostReview);
        show(hostReplyText, viewModel.hostReply);
    }

    /**
     * Sets the text and hides the view when the value is null or "", so a review that was never
     * written takes no space. The model's fields start as null, so all three stay hidden until the
     * reviews arrive.
     */
    private static void show(TextView text, ObservableField<String> value) {
        text.setText(value.get());
        text.setVisibility(TextUtils.isEmpty(value.get()) ? View.GONE : View.VISIBLE);
    }
}
