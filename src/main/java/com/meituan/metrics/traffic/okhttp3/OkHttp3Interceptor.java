/*
 * Records OkHttp 3 traffic as a network interceptor and installs the related interceptors on an
 * OkHttpClient.Builder. onWrapper adds this instance as a network interceptor, then passes the
 * same builder to new OkHttp3RequestInterceptor and OkHttp3PrivacyInterceptor instances. intercept
 * records the request in a RequestRecorder, proceeds, records the response and returns a copy
 * whose body streams through the recorder. It reports both halves to TrafficTimer under "oi".
 */
package com.meituan.metrics.traffic.okhttp3;

import android.support.annotation.Keep;

import com.meituan.metrics.traffic.RecorderFactory;
import com.meituan.metrics.traffic.RequestRecorder;
import com.meituan.metrics.traffic.TrafficSettings;
import com.meituan.metrics.traffic.report.TrafficTimer;
import com.meituan.metrics.traffic.reflection.ClientWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

@Keep
public class OkHttp3Interceptor implements Interceptor, ClientWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each header name to all its values, so two "Set-Cookie" lines become one key with a
     * two-element list. Null headers give an empty map.
     */
    private Map<String, List<String>> toMultimap(Headers headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, this, changeQuickRedirect, 8922450)) {
            return (Map<String, List<String>>) PatchProxy.accessDispatch(new Object[]{headers}, this, changeQuickRedirect, 8922450);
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
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 14042561)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 14042561);
        }
        long startTime = System.currentTimeMillis();
        Request request = chain.request();
        RequestRecorder recorder = RecorderFactory.create(request.url().toString(), TrafficSettings.getInstance());
        recorder.recordRequest(request.method(), toMultimap(request.headers()));
        // Passes 0 when there is no body; an unknown length goes on as OkHttp's -1.
        recorder.recordRequestBodySize(request.body() != null ? request.body().contentLength() : 0);
        // The request side is reported with true and the entry start time before the rest of the
        // chain runs.
        TrafficTimer.record(true, "oi", startTime);
        Response response = chain.proceed(request);
        // Reset so that the response-side report, flagged false, starts after proceed returns and
        // leaves out the time spent in later interceptors and on the network.
        startTime = System.currentTimeMillis();
        ResponseBody body = response.body();
        recorder.recordResponse(response.code(), response.message(), toMultimap(response.headers()));
        TrafficTimer.record(false, "oi", startTime);
        // Content type and length are kept; only the byte stream is replaced by the recorder's
        // wrapper.
        return response.newBuilder().body(
                ResponseBody.create(body.contentType(), body.contentLength(), Okio.buffer(Okio.source(recorder.wrapResponseStream(body.byteStream()))))
        ).build();
    }

    @Override
    public void onWrapper(Object real) {
        if (PatchProxy.isSupport(new Object[]{real}, this, changeQuickRedirect, 6171606)) {
            PatchProxy.accessDispatch(new Object[]{real}, this, changeQuickRedirect, 6171606);
            return;
        }
        // Works on the builder rather than a built client, so it must run before build() for the
        // interceptors to take effect.
        if (real instanceof OkHttpClient.Builder) {
            OkHttpClient.Builder builder = ((OkHttpClient.Builder) real);
            builder.addNetworkInterceptor(this);
            new OkHttp3RequestInterceptor().onWrapper(builder);
            new OkHttp3PrivacyInterceptor().onWrapper(builder);
        }
    }
}
