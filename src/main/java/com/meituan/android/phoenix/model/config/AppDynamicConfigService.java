/*
 * Declares one GET call that emits the parsed AppDynamicConfigInfo through an RxJava Observable.
 */
package com.meituan.android.phoenix.model.config;

import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface AppDynamicConfigService {
    @GET("/homepage/api/v1/meta/get/6fad7d60")
    Observable<AppDynamicConfigInfo> getAppDynamicConfigInfo();
}
