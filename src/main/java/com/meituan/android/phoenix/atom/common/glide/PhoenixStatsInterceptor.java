/*
 * okhttp3 interceptor, installed by GlideImageLoader, that times downloads of URLs containing
 * "phoenix" and records their byte count and latency through AnalyticsHelper and NetworkUtils.
 * Other URLs, and those that ImageUrlUtils.getThumbnailUrl leaves unchanged, pass straight
 * through. Measured bodies are read fully into memory, so each of those responses is rebuilt
 * around the buffered bytes.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PhoenixStatsInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Response recordAndProceed(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6680218)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6680218);
        }
        Request request = chain.request();
        String str = "";
        if (request.url() != null) {
            str = request.url().toString();
        }
        // Only URLs containing "phoenix" go on to be measured; an empty URL passes through here.
        if (str != null && !str.contains("iphoenix") && !str.contains("phoenix")) {
            return chain.proceed(request);
        }
        if (TextUtils.equals(ImageUrlUtils.getThumbnailUrl(str), str)) {
            return chain.proceed(request);
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Response proceed;
        try {
            proceed = chain.proceed(request);
        } catch (Exception e) {
            long elapsedRealtime3 = SystemClock.elapsedRealtime() - elapsedRealtime;
            AnalyticsHelper.putDownloadRecord(str, new TimingRecord(elapsedRealtime, SystemClock.elapsedRealtime(), 0));
            NetworkUtils.reportTraffic(0, elapsedRealtime3);
            throw e;
        }
        // Latency is taken before the body is read, so it covers the time until response headers
        // arrive. The record's end time below is taken after the body is read.
        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
        ResponseBody body = proceed.body();
        if (body == null) {
            return proceed;
        }
        byte[] bytes = body.bytes();
        int length = bytes == null ? 0 : bytes.length;
        AnalyticsHelper.putDownloadRecord(str, new TimingRecord(elapsedRealtime, SystemClock.elapsedRealtime(), (long) length));
        NetworkUtils.reportTraffic((long) length, elapsedRealtime2);
        // bytes() consumed the original stream, so a new body with the same content type carries
        // the buffered bytes.
        return proceed.newBuilder().body(ResponseBody.create(proceed.body().contentType(), bytes)).build();
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3909192) ? (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3909192) : recordAndProceed(chain);
    }
}
