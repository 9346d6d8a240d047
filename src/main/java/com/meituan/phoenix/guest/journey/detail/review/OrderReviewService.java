package com.meituan.phoenix.guest.journey.detail.review;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.e;

public interface OrderReviewService {

    /**
     * Fetches the guest and host comments for one order id.
     */
    @GET("/ugc/api/v1/order/comments/{orderId}")
    e<OrderCommentBean> getOrderComment(@Path("orderId") long orderId);

}
