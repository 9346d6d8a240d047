/*
 * Reactive form of NVHolmesInterceptor: each value emitted by chain.a(request) goes through
 * NVUtils.handleNV. That method reports matching URLs and returns its response argument, so
 * emitted values pass through unchanged.
 */
package com.meituan.android.common.holmes.network;

import com.dianping.nvnetwork.m;
import com.dianping.nvnetwork.p;
import com.dianping.nvnetwork.q;

import rx.Observable;

public class NVHolmesRxInterceptor implements q {

    @Override
    public Observable<p> intercept(a chain) {
        // Declared final so the anonymous function can capture it and pair every emitted response
        // with this request.
        final m request = chain.a();
        return chain.a(request).e(new rx.functions.e<p, p>() {
            @Override
            public p call(p response) {
                return NVUtils.handleNV(request, response);
            }
        });
    }
}
