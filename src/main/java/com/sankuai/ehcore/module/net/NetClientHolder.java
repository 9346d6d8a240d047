package com.sankuai.ehcore.module.net;

import com.sankuai.ehcore.util.EhUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The EH network client: one Retrofit over its own OkHttp client, asking for whole URLs (the
 * configs that the debug dialog pulls, the APIs that pages prefetch).
 */
public final class NetClientHolder {

    public interface EhService {
        @GET
        Call<ResponseBody> callDynamic(@Url String url, @QueryMap Map<String, String> params);
    }

    private static class InstanceHolder {
        static final NetClientHolder INSTANCE = new NetClientHolder();
    }

    private final EhService service;

    private NetClientHolder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
        // The calls give whole URLs; the base only completes the builder.
        service = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .callFactory(OkHttp3CallFactory.create(client))
                .build()
                .create(EhService.class);
    }

    public static NetClientHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public EhService getService() {
        return service;
    }

    /** The query that every EH request carries: the device and the EH version. */
    public static Map<String, String> getDefaultParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", EhUtils.getUuid());
        params.put("ehVersion", "7.7.0");
        params.put("platform", "android");
        return params;
    }
}
