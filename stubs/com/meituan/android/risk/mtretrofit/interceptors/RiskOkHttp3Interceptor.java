// Stand-in for the risk-control SDK's OkHttp 3 interceptor, which is not rebuilt: requests pass
// through unchanged.
package com.meituan.android.risk.mtretrofit.interceptors;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RiskOkHttp3Interceptor implements Interceptor {
    public RiskOkHttp3Interceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
