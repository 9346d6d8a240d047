/*
 * Retrofit-style interface: getOrderComment puts the order ID into the path and emits that order's
 * reviews as an OrderCommentBean.
 */
package com.meituan.phoenix.journey.detail.review;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface OrderReviewService {

    @GET("/ugc/api/v1/order/comments/{orderId}")
    Observable<OrderCommentBean> getOrderComment(
            @Path("orderId") long orderId
    );

}
