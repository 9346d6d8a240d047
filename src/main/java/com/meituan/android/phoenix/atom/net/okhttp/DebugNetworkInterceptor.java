package com.meituan.android.phoenix.atom.net.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Debug builds only: sends the developer settings' swimlane and M-Context with every OkHttp
 * request, so that requests reach the test lane the developer picked.
 */
public class DebugNetworkInterceptor implements Interceptor {
    public final Context context;

    public DebugNetworkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (!TextUtils.isEmpty(DebugUtils.swimlane)) {
            builder.header("swimlane", DebugUtils.swimlane);
        }
        if (!TextUtils.isEmpty(DebugUtils.mContext)) {
            builder.header("M-Context", DebugUtils.mContext);
        }
        return chain.proceed(builder.build());
    }
}
