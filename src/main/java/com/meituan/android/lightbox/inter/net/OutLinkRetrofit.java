/*
 * Holds one lazily built Retrofit client that uses the default call factory and Gson conversion,
 * and hands out POST calls to a caller-supplied URL. sendRequest reads LightBoxUtil.isSwitchOn on
 * every call. When the switch is on, it merges the caller's headers with the fail-over flags from
 * getFailOverHeaders; otherwise the headers pass through unchanged. The returned Call has not been
 * executed.
 */
package com.meituan.android.lightbox.inter.net;

import com.meituan.android.lightbox.inter.util.LightBoxUtil;
import com.meituan.android.singleton.ConfigCenter;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

public class OutLinkRetrofit {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed client.
     */
    public volatile static OutLinkRetrofit instance = null;
    public Retrofit retrofit;

    public OutLinkRetrofit() {
        retrofit = new Retrofit.Builder()
                .callFactory(ConfigCenter.getDefaultCallFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example")
                .build();
    }

    // 标记接口必须走failOver
    public final Map<String, Object> getFailOverHeaders() {
        // A new map is built on each call, so a caller can modify the result without affecting
        // later requests.
        Map<String, Object> tunnels = new HashMap<>();
        tunnels.put("fail-over", true);
        tunnels.put("post-fail-over", true);
        return tunnels;
    }

    public static OutLinkRetrofit getInstance() {
        if (instance == null) {
            synchronized (OutLinkRetrofit.class) {
                if (instance == null) {
                    instance = new OutLinkRetrofit();
                }
            }
        }
        return instance;
    }

    public Call<ResponseBody> sendRequest(String interfaceName, Map<String, Object> header, RequestBody requestBody) {
        Call<ResponseBody> call = null;

        // 判断开关，如果需要强制走failover，则修改header
        if (LightBoxUtil.isSwitchOn()) {
            // Copying into a fresh map leaves the caller's map untouched. The fail-over entries
            // are added last, so they replace any keys of the same name that the caller sent.
            Map<String, Object> newHeader = new HashMap<>();
            if (header != null) {
                newHeader.putAll(header);
            }
            newHeader.putAll(getFailOverHeaders());
            // The service proxy is created anew for each request, and only the POST getRequest
            // overload is used here.
            call = retrofit.create(OutLinkRetrofitService.class).getRequest(interfaceName, newHeader, requestBody);
        } else {
            call = retrofit.create(OutLinkRetrofitService.class).getRequest(interfaceName, header, requestBody);
        }
        return call;
    }

    public interface OutLinkRetrofitService {
        @GET()
        Call<ResponseBody> getRequest(@Url String ssrUrl);

        @POST()
        Call<ResponseBody> getRequest(@Url String ssrUrl, @HeaderMap Map<String, Object> header, @Body RequestBody requestBody);

        @POST()
        Call<ResponseBody> requestSSRHtml(@Url String ssrUrl, @HeaderMap Map<String, Object> header, @Body RequestBody requestBody);
    }
}
