/*
 * Builds a TrafficRecord.Draft for each OkHttp 2 call when ReportSwitch is enabled, acting as an
 * application interceptor. The draft gets source, start time, network and app info. A
 * RequestRecorder records the method, headers and body size and is attached to the draft before
 * the call proceeds. After proceed returns or throws, the end time and duration are filled in. On
 * success the recorder gets the status and headers and wraps the response body stream. On failure
 * the exception goes to recorder.error and is rethrown.
 */
package com.meituan.metrics.traffic.okhttp;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.common.metricx.helpers.AppContextProvider;
import com.meituan.android.common.metricx.helpers.MetricxHelper;
import com.meituan.android.common.metricx.utils.NetworkInfoUtils;
import com.meituan.metrics.traffic.RecorderFactory;
import com.meituan.metrics.traffic.RequestRecorder;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficSettings;
import com.meituan.metrics.traffic.reflection.ClientWrapper;
import com.meituan.metrics.traffic.report.ReportSwitch;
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
public class OkHttp2RequestInterceptor implements Interceptor, ClientWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each header name to all its values in names() order; null headers give an empty map.
     */
    private Map<String, List<String>> toMultimap(Headers headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, this, changeQuickRedirect, 4498568)) {
            return (Map<String, List<String>>) PatchProxy.accessDispatch(new Object[]{headers}, this, changeQuickRedirect, 4498568);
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
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 4158609)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 4158609);
        }
        // With reporting off, nothing is recorded and the request goes on unchanged.
        if (!ReportSwitch.getInstance().isEnabled()) {
            return chain.proceed(chain.request());
        }

        TrafficRecord.Draft draft = new TrafficRecord.Draft();
        draft.success = false;
        draft.source = "okhttp2";
        draft.startTime = System.currentTimeMillis();

        Context context = AppContextProvider.getInstance().getContext();

        // Without an app context, networkInfo is left unset.
        if (context != null) {
            // 获取网络
            draft.networkInfo = NetworkInfoUtils.getNetworkInfo(context);
        }
        draft.appInfo = MetricxHelper.getInstance().getAppInfo();
        Request request = chain.request();
        // 获取request，放入trafficRecord
        RequestRecorder recorder = RecorderFactory.create(request.urlString(), TrafficSettings.getInstance());
        recorder.recordRequest(request.method(), toMultimap(request.headers()));
        // 获取请求的byte大小
        recorder.recordRequestBodySize(request.body() != null ? request.body().contentLength() : 0);
        // 放入request信息
        recorder.attach(draft);

        // proceed与其他拦截器相连
        try {
            Response response = chain.proceed(request);
            // 获取协议名称
            draft.protocol = "" + response.protocol();
            ResponseBody body = response.body();
            // Taken as soon as proceed returns, before the body is read. A start of 1000 and an
            // end of 1250 give a duration of 250 ms, which leaves out the body download.
            draft.endTime = System.currentTimeMillis();
            draft.duration = draft.endTime - draft.startTime;

            recorder.recordResponse(response.code(), response.message(), toMultimap(response.headers()));
            // The replacement body keeps its content type and length but is read through the
            // recorder's wrapped stream.
            return response.newBuilder().body(
                    ResponseBody.create(body.contentType(), body.contentLength(), Okio.buffer(Okio.source(recorder.wrapResponseStream(body.byteStream()))))
            ).build();
        } catch (Exception e) {
            // Same timing as on success, so a failed call still gets an end time and a duration.
            draft.endTime = System.currentTimeMillis();
            draft.duration = draft.endTime - draft.startTime;
            recorder.error(e);
            // Rethrowing e compiles under catch (Exception) because the only checked exception in
            // the try block is IOException. The caller sees the original exception.
            throw e;
        }
    }

    @Override
    public void onWrapper(Object real) {
        if (PatchProxy.isSupport(new Object[]{real}, this, changeQuickRedirect, 361912)) {
            PatchProxy.accessDispatch(new Object[]{real}, this, changeQuickRedirect, 361912);
            return;
        }
        // Appended to the client's application interceptors, after any that are already there.
        if (real instanceof OkHttpClient) {
            OkHttpClient client = ((OkHttpClient) real);
            client.interceptors().add(this);
        }
    }
}
