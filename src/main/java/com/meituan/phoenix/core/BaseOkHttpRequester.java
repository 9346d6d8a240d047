/*
 * Base for requesters that send a request over OkHttp to a specific IP address. The constructor
 * builds one client per instance, applying DNS and timeouts from a TimeoutRequestConfig and
 * keeping no idle connections. sendRequest asks the subclass for an OkHttp request, swaps its host
 * for the target IP, executes it synchronously and hands the response to the subclass's
 * parseResponse.
 */
package com.meituan.phoenix.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.phoenix.Phoenix;
import com.meituan.phoenix.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseOkHttpRequester<SrcRequest, SrcResponse> extends BaseRequester<SrcRequest, OkHttpClient, SrcResponse> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public OkHttpClient client;

    public BaseOkHttpRequester(Context context, @NonNull RequestConfig requestConfig) {
        super(context, requestConfig);

        Object[] args = new Object[]{context, requestConfig};
        // If a patch takes over the constructor, it returns before the client is built and the
        // field stays null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14718319)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14718319);
            return;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        com.meituan.metrics.traffic.reflection.OkHttpTrafficReflection.hookBuilder(builder);
        // Only a TimeoutRequestConfig changes DNS and timeouts; any other config leaves OkHttp's
        // defaults in place.
        if (requestConfig instanceof TimeoutRequestConfig) {
            TimeoutRequestConfig timeoutRequestConfig = (TimeoutRequestConfig) requestConfig;
            if (timeoutRequestConfig.getDns() != null) {
                builder.dns(timeoutRequestConfig.getDns());
            }
            // Timeouts are in seconds and -1 means unset: a configured 5 gives 5 s, while -1 falls
            // back to 10 s.
            if (timeoutRequestConfig.getConnectTimeout() != -1) {
                builder.connectTimeout(timeoutRequestConfig.getConnectTimeout(), TimeUnit.SECONDS);
            } else {
                builder.connectTimeout(10L, TimeUnit.SECONDS);
            }
            if (timeoutRequestConfig.getReadTimeout() != -1) {
                builder.readTimeout(timeoutRequestConfig.getReadTimeout(), TimeUnit.SECONDS);
            } else {
                builder.readTimeout(10L, TimeUnit.SECONDS);
            }
            if (timeoutRequestConfig.getWriteTimeout() != -1) {
                builder.writeTimeout(timeoutRequestConfig.getWriteTimeout(), TimeUnit.SECONDS);
            } else {
                builder.writeTimeout(10L, TimeUnit.SECONDS);
            }
        }

        // 不保留空闲连接
        builder.connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS));

        client = builder.build();
    }

    public abstract Request buildRequest(SrcRequest srcRequest);

    public abstract SrcResponse parseResponse(Response response, SrcRequest srcRequest);

    @Override
    public SrcResponse sendRequest(@NonNull SrcRequest srcRequest, String targetIP, OkHttpClient client) throws IOException {

        Object[] args = new Object[]{srcRequest, targetIP, client};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2809968)) {
            return (SrcResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2809968);
        }

        Request request = buildRequest(srcRequest);
        HttpUrl httpUrl = request.url().newBuilder().host(targetIP).build();
        request = request.newBuilder().url(httpUrl).build();

        if (Phoenix.isEnabled()) {
            LogUtil.logInfo("Phoenix", "======> SrcRequest: " + srcRequest.getClass());
        }

        // execute blocks until the response arrives, so this must run off the main thread; the
        // call uses the client field built in the constructor.
        return parseResponse(this.client.newCall(request).execute(), srcRequest);
    }
}
