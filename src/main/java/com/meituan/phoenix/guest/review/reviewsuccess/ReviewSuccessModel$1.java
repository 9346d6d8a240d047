/*
 * A HashMap<String, String> filled at construction with two entries: "orderId" as its decimal
 * string (42 becomes "42") and "content". This is the map type that
 * PublishReviewService.postCommentRemind accepts as its body.
 */
package com.meituan.phoenix.guest.review.reviewsuccess;

import java.util.HashMap;

public final class ReviewSuccessModel$1 extends HashMap<String, String> {
    public final String content;
    public final long orderId;
    public final ReviewSuccessModel model;

    public ReviewSuccessModel$1(ReviewSuccessModel reviewSuccessModel, long orderId, String content) {
        this.model = reviewSuccessModel;
        this.orderId = orderId;
        this.content = content;
        put("orderId", String.valueOf(this.orderId));
        put("content", this.content);
    }
}
