package com.meituan.phoenix.host.order.detail.review;

import android.databinding.ObservableField;

import com.meituan.phoenix.host.hostorder.detail.review.OrderCommentBean;

/** The reviews of the order: the guest's, the host's of the guest, and the host's reply. */
public class ReviewViewModel {
    public final ObservableField<String> guestReview = new ObservableField<>();
    public final ObservableField<String> hostReview = new ObservableField<>();
    public final ObservableField<String> hostReply = new ObservableField<>();

    public void setComments(OrderCommentBean comments) {
        guestReview.set(comments.guestComment == null ? null : comments.guestComment.body);
        hostReply.set(comments.guestComment == null ? null : comments.guestComment.hostReply);
        hostReview.set(comments.hostComment == null ? null : comments.hostComment.body);
    }
}
