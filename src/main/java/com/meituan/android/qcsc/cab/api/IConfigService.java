/*
 * Declares a Retrofit-style GET call that fetches the business-line configuration for a city,
 * emitted as an RxJava Observable.
 */
package com.meituan.android.qcsc.cab.api;

import com.meituan.android.qcsc.cab.model.BusinessLinesResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IConfigService {

    /**
     * 获取配置信息
     */
    @GET("iapp/v1/conf/getBusinessLines")
    Observable<BusinessLinesResponse> getBusinessLines(@Query("cityId") String cityId);
}
