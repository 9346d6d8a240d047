// Stand-in for the risk-control SDK's Shark interceptor, which is not rebuilt: requests pass
// through unchanged.
package com.meituan.android.risk.mtretrofit.interceptors;

import android.content.Context;

import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;

public class RiskSharkInterceptor implements RxInterceptor {
    public RiskSharkInterceptor(Context context) {
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        return chain.proceed(chain.request());
    }
}
