/*
 * Adds a uuid query parameter holding AppInfo.legacyToken to requests whose URL has no uuid key.
 */
package com.meituan.android.phoenix.atom.net.interceptor;

import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

public class UuidInterceptor implements Interceptor {

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl httpUrl = HttpUrl.parse(request.url());
        // Unlike the other URL interceptors, a key present with an empty value, such as "?uuid=",
        // counts as present, so that URL is left unchanged.
        boolean containUuid = httpUrl.queryParameterNames().contains("uuid")
                || !TextUtils.isEmpty(httpUrl.queryParameter("uuid"));
        if (!containUuid ) {
            request = request.newBuilder().url(httpUrl.newBuilder().addQueryParameter("uuid", AppInfo.legacyToken).build().toString()).build();
        }
        return chain.proceed(request);
    }
}
