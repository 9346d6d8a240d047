/*
 * Decides per request whether an OkHttp 2 call goes through OkCandyInterceptor. Only when
 * PrivacyUtil reports enabled and the request carries an "mtgsig" header is the whole chain handed
 * to a new OkCandyInterceptor; otherwise the request proceeds unchanged. OkHttp2PrivacyInterceptor
 * registers it right after itself, so it sees any rewritten URL.
 */
package com.meituan.metrics.traffic.okhttp;

import android.support.annotation.Keep;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.OkCandyInterceptor;
import com.meituan.privacy.PrivacyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

@Keep
public class OkHttp2CandyInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // When PatchProxy supports this call, the result of PatchProxy.accessDispatch is returned
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 11566524)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 11566524);
        }
        Request originalRequest = chain.request();
        if (!PrivacyUtil.isEnabled()) {
            return chain.proceed(originalRequest);
        }
        if (originalRequest.header("mtgsig") != null) {
            OkCandyInterceptor interceptor = new OkCandyInterceptor();
            return interceptor.intercept(chain);
        } else {
            return chain.proceed(originalRequest);
        }
    }

}
