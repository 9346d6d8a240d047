/*
 * Declares phone-number protection calls for an order, for checking a binding, binding a phone and
 * unbinding it, all as GET requests with query parameters.
 */
package com.meituan.android.qcsc.business.order.api;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IProtectNumber {
    @GET("iapp/v1/call/bindCheck")
    Observable<Object> bindCheck(@Query("orderId") String orderId);

    @GET("iapp/v1/call/bindPhone")
    Observable<Object> bindPhone(@Query("orderId") String orderId,
                                        @Query("phone") String phoneNumber);

    @GET("iapp/v1/call/unbindPhone")
    Observable<Integer> unBindPhone(@Query("orderId") String orderId);
}
