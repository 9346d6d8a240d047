// Stand-in for the security SDK's request-signing interceptor (okhttp 3). The signing engine is a
// native library that this build doesn't have, so requests go on unsigned.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class Ok3CandyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
