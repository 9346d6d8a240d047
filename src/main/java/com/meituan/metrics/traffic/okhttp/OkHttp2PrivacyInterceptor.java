/*
 * Applies PrivacyUtil rules to OkHttp 2 requests as an application interceptor. When rules are
 * enabled and shouldIntercept matches the URL, check decides the outcome: a forbidden request
 * never reaches the network and gets a local 403 with an empty body, a redirected one proceeds
 * with the returned URL, and anything else proceeds unchanged. onWrapper appends this instance and
 * then an OkHttp2CandyInterceptor, so the candy step runs after this one and sees the rewritten
 * request.
 */
package com.meituan.metrics.traffic.okhttp;

import android.support.annotation.Keep;

import com.meituan.metrics.traffic.reflection.ClientWrapper;
import com.meituan.privacy.PrivacyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.RealResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

@Keep
public class OkHttp2PrivacyInterceptor implements Interceptor, ClientWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 11035868)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 11035868);
        }
        Request originalRequest = chain.request();
        if (!PrivacyUtil.isEnabled()) {
            return chain.proceed(originalRequest);
        }
        if (PrivacyUtil.shouldIntercept(originalRequest.url())) {
            PrivacyUtil.CheckResult result = PrivacyUtil.check(1, originalRequest.url());
            // 2: request is forbidden, 1: request is redirected to a replacement url
            if (result.action == 2) {
                // Built locally without calling chain.proceed, so no connection is made. The body
                // uses EmptySource, so reading it yields zero bytes.
                return new Response.Builder()
                        .request(originalRequest)
                        .protocol(Protocol.HTTP_1_0)
                        .code(403)
                        .message("CIPPrivacy forbid request")
                        .body(new RealResponseBody(Headers.of(), Okio.buffer(new EmptySource()))).build();
            } else if (result.action == 1) {
                // Only the URL is replaced; newBuilder copies method, headers and body from the
                // original request.
                return chain.proceed(originalRequest.newBuilder().url(result.url).build());
            }
        }
        // Reached when shouldIntercept is false or check returns an action other than 1 or 2.
        return chain.proceed(originalRequest);
    }

    @Override
    public void onWrapper(Object real) {
        if (PatchProxy.isSupport(new Object[]{real}, this, changeQuickRedirect, 10098210)) {
            PatchProxy.accessDispatch(new Object[]{real}, this, changeQuickRedirect, 10098210);
            return;
        }
        if (real instanceof OkHttpClient) {
            OkHttpClient client = ((OkHttpClient) real);
            client.interceptors().add(this);
            client.interceptors().add(new OkHttp2CandyInterceptor());
        }
    }

    /**
     * A source that is exhausted from the first read: read returns -1 as Okio's contract defines
     * end of stream, the timeout never expires, and close has nothing to release.
     */
    public static class EmptySource implements Source {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (PatchProxy.isSupport(new Object[]{sink, new Long(byteCount)}, this, changeQuickRedirect, 14852580)) {
                return (Long) PatchProxy.accessDispatch(new Object[]{sink, new Long(byteCount)}, this, changeQuickRedirect, 14852580);
            }
            return -1;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }

        @Override
        public void close() throws IOException {

        }
    }
}
