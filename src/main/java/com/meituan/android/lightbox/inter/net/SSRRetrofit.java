/*
 * Holds one lazily built Retrofit client, on the call factory ConfigCenter returns for "okhttp",
 * that posts a body to a caller-supplied SSR address and returns the Call without executing it.
 * Unlike OutLinkRetrofit, it adds no fail-over headers; the caller's header map goes through as
 * given.
 */
package com.meituan.android.lightbox.inter.net;

import com.meituan.android.singleton.ConfigCenter;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

public class SSRRetrofit {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    public volatile static SSRRetrofit instance = null;
    public Retrofit retrofit;

    public SSRRetrofit() {
        retrofit = new Retrofit.Builder()
                .callFactory(ConfigCenter.getCallFactory("okhttp"))
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example")
                .build();
    }

    public static SSRRetrofit getInstance() {
        if (instance == null) {
            synchronized (SSRRetrofit.class) {
                if (instance == null) {
                    instance = new SSRRetrofit();
                }
            }
        }
        return instance;
    }

    public Call<ResponseBody> requestSsrHtml(String ssrUrl, Map<String, Object> header, RequestBody requestBody) {
        // An absolute @Url replaces the base URL, and the service proxy is rebuilt on every call.
        return retrofit.create(SSRRetrofitService.class).requestSSRHtml(ssrUrl, header, requestBody);
    }

    public interface SSRRetrofitService {
        @POST()
        Call<ResponseBody> requestSSRHtml(@Url String ssrUrl, @HeaderMap Map<String, Object> header, @Body RequestBody requestBody);
    }
}
