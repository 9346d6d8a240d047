/*
 * Retrofit interface for a GET request to a full address given per call. It returns an RxJava
 * Observable of the raw response and body. Extra headers come from the map, and the annotation
 * adds Accept: application/zip to each request.
 */
package com.sankuai.waimai.alita.assistant.playground.autorefresh;

import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import rx.Observable;

/**
 * 调试包下载接口
 */
public interface TemplateDownloadService {
    @GET
    @Headers("Accept: application/zip")
    Observable<Response<ResponseBody>> downloadTemplate(@Url String templateUrl, @HeaderMap Map<String, String> headers);
}
