// Stand-in for the mini-game container's request interceptor (its signing and common parameters
// belong to the game backend, which is not rebuilt): requests go on as they are.
package com.meituan.android.mgc.network.interceptor;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class MGCNetworkInterceptor implements Interceptor {
    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
