/*
 * Declares an HTTP GET for one order's comments, with orderId put into the path, whose result is
 * emitted as an Observable.
 */
package com.meituan.phoenix.guest.journey.detail.review;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface OrderReviewService {

    @GET("/ugc/api/v1/order/comments/{orderId}")
    Observable<OrderCommentBean> getOrderComment(@Path("orderId") long orderId);

}
