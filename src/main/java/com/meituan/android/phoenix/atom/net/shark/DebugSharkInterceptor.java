/*
 * Adds the developer's swimlane and M-Context headers to each Shark request before it goes on down
 * the chain. A null or empty value adds no header.
 */
package com.meituan.android.phoenix.atom.net.shark;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.phoenix.atom.utils.DebugUtils;

import rx.Observable;

/**
 * Debug builds only: sends the developer settings' swimlane and M-Context with every Shark
 * request, as DebugNetworkInterceptor does for OkHttp.
 */
public class DebugSharkInterceptor implements RxInterceptor {
    public final Context context;

    public DebugSharkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        Request.Builder builder = chain.request().newBuilder();
        if (!TextUtils.isEmpty(DebugUtils.swimlane)) {
            builder.addHeaders("swimlane", DebugUtils.swimlane);
        }
        if (!TextUtils.isEmpty(DebugUtils.mContext)) {
            builder.addHeaders("M-Context", DebugUtils.mContext);
        }
        // The chain's Observable is returned as it is, so responses are not altered here.
        return chain.proceed(builder.build());
    }
}
