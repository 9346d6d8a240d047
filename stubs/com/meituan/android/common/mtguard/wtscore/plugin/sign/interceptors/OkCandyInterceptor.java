// Stand-in for the security SDK's request-signing interceptor (okhttp 2). The signing engine is a
// native library that this build doesn't have, so requests go on unsigned.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OkCandyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
