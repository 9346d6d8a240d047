/*
 * Declares the Retrofit-annotated HTTP endpoints used by the journey screens: a POST list search
 * taking a string map as its body, a GET refund pre-check with the order id placed in the path,
 * and a GET presale-user check. Each endpoint is returned as an RxJava Observable.
 */
package com.meituan.phoenix.guest.journey;

import com.meituan.phoenix.guest.journey.model.JourneyListBean;
import com.meituan.phoenix.guest.journey.model.RefundPreCheckBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

public interface JourneyService {
    @POST("/corder/api/v1/search/list")
    rx.Observable<JourneyListBean> getJourneyListBean(@Body HashMap<String, String> hashMap);

    @GET("/corder/api/v1/order/refund/intercepted/{orderId}")
    rx.Observable<RefundPreCheckBean> getRefundPreCheck(@Path("orderId") long orderId);

    @GET("/presale/api/v1/presale/corder/check")
    rx.Observable<Boolean> checkPresaleUser();
}
