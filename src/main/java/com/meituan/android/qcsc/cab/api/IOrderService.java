/*
 * Declares one Retrofit-style GET call that converts an order view id into an
 * OrderIdConvertResponse, delivered as an RxJava Observable.
 */
package com.meituan.android.qcsc.cab.api;

import com.meituan.android.qcsc.cab.model.OrderIdConvertResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IOrderService {

    @GET("app/v1/order/idConvert")
    Observable<OrderIdConvertResponse> orderIdConvert(@Query("orderViewId") String orderViewId);

}
