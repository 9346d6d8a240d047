/*
 * A string map that fills itself in its constructor: orderId is stored as decimal text, for
 * example 42 becomes "42", and content is stored as given, even if null.
 */
package com.meituan.phoenix.review.reviewsuccess;

import java.util.HashMap;

public final class ReviewSuccessModel$1 extends HashMap<String, String> {
    final ReviewSuccessModel model;
    final long orderId;
    final String content;

    ReviewSuccessModel$1(ReviewSuccessModel model, long orderId, String content) {
        this.model = model;
        this.orderId = orderId;
        this.content = content;
        put("orderId", String.valueOf(this.orderId));
        put("content", this.content);
    }
}
