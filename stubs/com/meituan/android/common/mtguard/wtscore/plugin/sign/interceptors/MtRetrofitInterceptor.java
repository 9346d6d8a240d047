// Stand-in for the security SDK's request-signing interceptor (network library). The signing
// engine is a native library that this build doesn't have, so requests go on unsigned.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class MtRetrofitInterceptor implements Interceptor {

    public MtRetrofitInterceptor(Context context) {
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
