/*
 * Declares the two Retrofit calls for offline data: fetching the config and downloading a file by
 * URL.
 */
package com.meituan.android.offline.request;

import com.meituan.android.offline.base.OfflineConfig;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Streaming;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

/**
 * Offline网络请求接口定义
 */
public interface OfflineService {

    @GET("olp-config/ALL/latest.json")
    Observable<OfflineConfig> configRequest();

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
