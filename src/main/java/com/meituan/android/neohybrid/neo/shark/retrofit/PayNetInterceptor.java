/*
 * Adapts PayRequestInterceptor to the base class contract. The base intercept calls
 * interceptRequest here, so a NeoHybridException from this path gets the base class fallback,
 * while IOException does not.
 */
package com.meituan.android.neohybrid.neo.shark.retrofit;

import com.meituan.android.neohybrid.exception.NeoHybridException;
import com.meituan.android.paybase.net.interceptor.PayRequestInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

/**
 * Non-JSON requests are handed to PayRequestInterceptor. JSON requests, or a null netInterceptor,
 * go to chain.proceed unchanged. An IOException from the delegate propagates to the caller.
 */
public class PayNetInterceptor extends EncryptBaseInterceptor {
    /**
     * Created once in the constructor and reused for every request that passes through this
     * interceptor.
     */
    public PayRequestInterceptor netInterceptor;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PayNetInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11328947)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11328947);
            return;
        }
        netInterceptor = new PayRequestInterceptor();
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse interceptRequest(Interceptor.Chain chain) throws IOException,
            NeoHybridException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 9732725)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 9732725);
        }
        Request request = chain.request();
        if (netInterceptor != null && !isJsonRequest(request)) {
            // The delegate receives the whole chain, so it decides how and whether to call
            // proceed. Its response is returned as is, without toJsonResponse.
            return netInterceptor.intercept(chain);
        }
        return chain.proceed(request);
    }
}
