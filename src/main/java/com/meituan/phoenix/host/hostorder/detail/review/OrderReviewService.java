/*
 * Retrofit interface that issues a GET for an order's comments, with orderId placed in the path,
 * and emits the result as an rx Observable of OrderCommentBean.
 */
package com.meituan.phoenix.host.hostorder.detail.review;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface OrderReviewService {
    @GET("/ugc/api/v1/order/comments/{orderId}")
    Observable<OrderCommentBean> getOrderComment(@Path("orderId") long orderId);
}
