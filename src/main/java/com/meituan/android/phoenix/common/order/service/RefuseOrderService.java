/*
 * Declares the order-refusal endpoints: refuse an order by id, post a refusal reason, and fetch
 * the reasons to choose from. Each call returns an rx Observable whose body is left untyped as
 * Object.
 */
package com.meituan.android.phoenix.common.order.service;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

import rx.Observable;

public interface RefuseOrderService {
    @GET("/order/api/v1/order/refuse/{orderId}")
    Observable<Object> refuseOrder(@Path("orderId") long orderId);

    /**
     * The reason goes up as a string-to-string map; the caller fills in its keys.
     */
    @POST("/order/api/v1/order/refuse")
    Observable<Object> reportRefuseOrderReason(@Body HashMap<String, String> data);

    @GET("/homepage/api/v1/meta/get/8215be60")
    Observable<Object> getRefuseOrderReason();
}
