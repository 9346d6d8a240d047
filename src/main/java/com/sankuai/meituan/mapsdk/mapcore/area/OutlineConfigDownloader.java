/*
 * Builds one OkHttp-backed Retrofit client when the class loads, with 10-second connect and read
 * timeouts and a Gson converter, and exposes a proxy that fetches raw response bodies. Callers get
 * an unexecuted Call from download2 and run it themselves. Both static fields are public and
 * mutable, so reassigning either one changes what every later caller uses.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OutlineConfigDownloader {


    public static DownloaderApi downloaderApi;

    public static Retrofit retrofit;


    static {
        // With connection-failure retry on, OkHttp may silently repeat a request once before the
        // caller sees an error.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(MapUtils.HOST_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(OkHttp3CallFactory.create(client))
                .build();

        // The proxy must be created after retrofit is assigned; reversing these statements would
        // dereference a null field during class init.
        downloaderApi = retrofit.create(DownloaderApi.class);
    }

    /**
     * Nothing is sent until the caller executes or enqueues the returned Call.
     */
    public static Call<ResponseBody> download2(String url) {
        return downloaderApi.download(url);
    }


    /**
     * 按完整URL下载原始数据
     */
    interface DownloaderApi {

        /**
         * The URL argument is resolved against the base URL, so an absolute URL bypasses HOST_URL
         * entirely.
         */
        @GET
        Call<ResponseBody> download(@Url String url);
    }


}
