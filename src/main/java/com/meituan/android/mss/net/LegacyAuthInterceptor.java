/*
 * Signs requests on the device when StsManager reports status -1, using the static credentials
 * that SignatureUtils reads; for any other status the request passes through unchanged. It is one
 * of three interceptors installed by MssRetrofit, each keyed to a different status value.
 */
package com.meituan.android.mss.net;

import com.meituan.android.mss.manager.StsManager;
import com.meituan.android.mss.utils.DateUtils;
import com.meituan.android.mss.utils.HostUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

/**
 * 普通拦截器
 */
public class LegacyAuthInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 16265766)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 16265766);
        }
        if (StsManager.getInstance().getStatus() != -1) {
            return chain.proceed(chain.request());
        }
        Request oldRequest = chain.request();
        // The signature covers this exact date string, so it is read once and reused for the Date
        // header; reading the clock twice could make the two differ.
        String date = DateUtils.getGmtDate();
        Request.Builder requestBuilder = oldRequest.newBuilder();

        String authString = SignatureUtils.buildAuthorization(oldRequest, date, oldRequest.headers());

        requestBuilder.addHeader("Authorization", authString);
        requestBuilder.addHeader("Date", date);
        requestBuilder.addHeader("Host", HostUtils.getHost());
        return chain.proceed(requestBuilder.build());
    }
}
