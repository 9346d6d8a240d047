/*
 * Declares the anti-addiction endpoints with Retrofit annotations. Each call POSTs one request
 * object as the body and returns an rx Observable of its response type. The calls check real-name
 * status, report, and fetch a certification URL. Paths are relative, so the base URL comes from
 * whoever builds the service.
 */
package com.meituan.android.mgc.feature.anti_addiction.net;

import android.support.annotation.NonNull;

import com.meituan.android.mgc.feature.anti_addiction.net.entity.request.AntiAddictionCheckRealNameRequest;
import com.meituan.android.mgc.feature.anti_addiction.net.entity.request.AntiAddictionQueryCertifyUrlRequest;
import com.meituan.android.mgc.feature.anti_addiction.net.entity.request.AntiAddictionReportRequest;
import com.meituan.android.mgc.feature.anti_addiction.net.entity.response.AntiAddictionCheckRealNameResponse;
import com.meituan.android.mgc.feature.anti_addiction.net.entity.response.AntiAddictionQueryCertifyUrlResponse;
import com.meituan.android.mgc.feature.anti_addiction.net.entity.response.AntiAddictionReportResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IAntiAddictionService {
    @POST("api/v3/antiAddiction/checkRealName")
    @NonNull
    Observable<AntiAddictionCheckRealNameResponse> checkRealName(@Body @NonNull AntiAddictionCheckRealNameRequest param);

    /**
     * Only this call's body carries an extra field, reportType.
     */
    @POST("api/v3/antiAddiction/report")
    @NonNull
    Observable<AntiAddictionReportResponse> report(@Body @NonNull AntiAddictionReportRequest param);

    @POST("api/v3/antiAddiction/queryCertifyUrl")
    @NonNull
    Observable<AntiAddictionQueryCertifyUrlResponse> queryCertifyUrl(@Body @NonNull AntiAddictionQueryCertifyUrlRequest param);
}
