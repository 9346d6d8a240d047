/*
 * Declares one GET endpoint that requests customer-service contact for an order, passing orderId
 * and customType as query parameters.
 */
package com.meituan.android.qcsc.business.order.api;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ICustomerService {
    @GET("iapp/v1/customerService/contact")
    public Observable<Object> contact(@Query("orderId") String orderId, @Query("customType") int customType);

}
