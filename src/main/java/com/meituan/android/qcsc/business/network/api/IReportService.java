/*
 * Declares three form-encoded POSTs that report an agreement confirmation, a call to a driver and
 * a dispatch track id, each answered with an untyped Object.
 */
package com.meituan.android.qcsc.business.network.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IReportService {
    /**
     * 用户上报协议
     */
    @FormUrlEncoded
    @POST("iapp/v1/user/sureAgreement")
    Observable<Object> reportSureAgreement(@Field("param") String agreementId);

    /**
     * driverId is sent as a long, while orderId stays a String.
     */
    @FormUrlEncoded
    @POST("report/iapp/v1/callDriver")
    Observable<Object> reportCallDriver(@Field("driverId") long driverId, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("iapp/v1/dispatch/trackInfo")
    Observable<Object> reportCarTypeTraceId(@Field("orderId") String orderId, @Field("trackId") String trackId);
}
