/*
 * Adds headers to each request: the login token when a user is logged in, and, in debug mode, the
 * swimlane and M-Context values from DebugUtils when they are non-empty. The UserCenter is
 * captured once, when the interceptor is built.
 */
package com.meituan.android.phoenix.atom.net.interceptor;

import android.text.TextUtils;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

public class TokenHeaderInterceptor implements Interceptor {
    public UserCenter userCenter;

    public TokenHeaderInterceptor() {
        userCenter = PhoenixAtom.peekInstance().getUserCenter();
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        // Logs the debug host and the request URL at warn level for every request, logged in or
        // not.
        LogUtils2.logWarn("PhxTokenInterceptor", "host:" + DebugUtils.host + " path:" + request.url());

        // 如果登录 更新token
        if (userCenter.isLogin()) {
            // Each header step rebuilds the request, so later steps start from the request
            // carrying the headers added before them.
            request = request.newBuilder().header("X-PHX-AUTH-TOKEN", userCenter.getUser().token).build();

        }
        // 调试开关打开 更新泳道信息
        if (DebugUtils.isDebugEnabled() && !TextUtils.isEmpty(DebugUtils.swimlane)) {
            request = request.newBuilder().header("swimlane", DebugUtils.swimlane).build();
        }

        if (DebugUtils.isDebugEnabled() && !TextUtils.isEmpty(DebugUtils.mContext)) {
            request = request.newBuilder().header("M-Context", DebugUtils.mContext).build();
        }
        return chain.proceed(request);
    }
}
