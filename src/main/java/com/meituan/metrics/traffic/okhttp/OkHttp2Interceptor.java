/*
 * Records OkHttp 2 traffic at the network layer and installs the related interceptors on a client.
 * onWrapper appends this instance as a network interceptor, then lets OkHttp2RequestInterceptor
 * and OkHttp2PrivacyInterceptor register on the same client. intercept feeds request and response
 * details to a RequestRecorder and returns a copy of the response whose body is read through the
 * recorder.
 */
package com.meituan.metrics.traffic.okhttp;

import android.support.annotation.Keep;

import com.meituan.metrics.traffic.RecorderFactory;
import com.meituan.metrics.traffic.RequestRecorder;
import com.meituan.metrics.traffic.TrafficSettings;
import com.meituan.metrics.traffic.reflection.ClientWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Okio;

@Keep
public class OkHttp2Interceptor implements Interceptor, ClientWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each header name to all its values, e.g. "Accept: a" and "Accept: b" give {"Accept":
     * [a, b]}. LinkedHashMap keeps the order names() yields, and null headers give an empty map.
     */
    private Map<String, List<String>> toMultimap(Headers headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, this, changeQuickRedirect, 2044450)) {
            return (Map<String, List<String>>) PatchProxy.accessDispatch(new Object[]{headers}, this, changeQuickRedirect, 2044450);
        }
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (headers == null) return map;
        for (String key : headers.names()) {
            map.put(key, headers.values(key));
        }
        return map;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 15739260)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 15739260);
        }
        Request request = chain.request();
        RequestRecorder recorder = RecorderFactory.create(request.urlString(), TrafficSettings.getInstance());
        recorder.recordRequest(request.method(), toMultimap(request.headers()));
        // A missing body records 0; a body whose length OkHttp cannot tell reports -1, which is
        // passed on as is.
        recorder.recordRequestBodySize(request.body() != null ? request.body().contentLength() : 0);
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        recorder.recordResponse(response.code(), response.message(), toMultimap(response.headers()));
        // The new body keeps the original content type and length but streams through
        // recorder.wrapResponseStream, so bytes reach the recorder only as the caller reads them.
        return response.newBuilder().body(
                ResponseBody.create(body.contentType(), body.contentLength(), Okio.buffer(Okio.source(recorder.wrapResponseStream(body.byteStream()))))
        ).build();
    }

    @Override
    public void onWrapper(Object real) {
        if (PatchProxy.isSupport(new Object[]{real}, this, changeQuickRedirect, 13942294)) {
            PatchProxy.accessDispatch(new Object[]{real}, this, changeQuickRedirect, 13942294);
            return;
        }
        // Network interceptors run after the application interceptors added below, once per
        // network attempt, so this one sees the request after any privacy rewrite.
        if (real instanceof OkHttpClient) {
            ((OkHttpClient) real).networkInterceptors().add(this);
            new OkHttp2RequestInterceptor().onWrapper(real);
            new OkHttp2PrivacyInterceptor().onWrapper(real);
        }
    }
}
