/*
 * Retrofit interceptor that adds identity query parameters to each outgoing request and then
 * passes it down the chain. It adds the app-wide uuid from AppInfo when the URL has no uuid
 * parameter. It adds the logged-in user's id when a user with a positive id exists and the URL has
 * no userId parameter. The second rewrite parses the already rewritten request again, so the uuid
 * added by the first step is kept.
 */
package com.meituan.android.phoenix.atom.net.retrofit;

import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

public class QueryParamInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RawResponse intercept(Chain chain) throws IOException {

        Object[] objects = {chain};
        // When changeQuickRedirect is set and PatchProxy accepts this call, the dispatched result
        // is returned and the body below is skipped.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7090276)) {
            return (RawResponse) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7090276);
        }
        Request request = chain.request();
        HttpUrl httpUrl = HttpUrl.parse(request.url());

        // The uuid is added only when the name is absent: a URL that already has an empty uuid=
        // keeps it, because the first condition already fails.
        if (!httpUrl.queryParameterNames().contains("uuid") && TextUtils.isEmpty(httpUrl.queryParameter("uuid"))) {
            request = request.newBuilder()
                    .url(httpUrl.newBuilder().addQueryParameter("uuid", AppInfo.uuid).build().toString())
                    .build();
        }

        UserCenter userCenter = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext());
        // A user id of zero or below counts as no user, so no userId is added.
        if (userCenter != null
                && userCenter.getUser() != null
                && userCenter.getUser().id > 0
                && !httpUrl.queryParameterNames().contains("userId")
                && TextUtils.isEmpty(httpUrl.queryParameter("userId"))) {
            request = request.newBuilder().url(HttpUrl.parse(request.url()).newBuilder().addQueryParameter("userId", String.valueOf(userCenter.getUser().id)).build().toString()).build();
        }

        return chain.proceed(request);
    }
}
