/*
 * Retrofit GET endpoint that returns the app's dynamic configuration as one AppDynamicConfigInfo,
 * wrapped in an RxJava Observable.
 */
package com.meituan.android.phoenix.common.user.config;

import com.meituan.android.phoenix.common.user.config.bean.AppDynamicConfigInfo;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface AppDynamicConfigService {
    @GET("/homepage/api/v1/meta/get/6fad7d60")
    Observable<AppDynamicConfigInfo> getAppDynamicConfigInfo();
}
