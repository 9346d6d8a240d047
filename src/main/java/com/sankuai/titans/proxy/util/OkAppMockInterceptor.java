/*
 * Rewrites each outgoing OkHttp request to the mock gateway host when the app-mock switch is on,
 * and passes it through unchanged otherwise. The user's uuid is added as a query parameter. The
 * original host, scheme, any non-default port, a fixed tunnel type and an app id travel as
 * headers, so the gateway can rebuild the real target.
 */
package com.sankuai.titans.proxy.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.titans.proxy.appmock.AppMockManager;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OkAppMockInterceptor implements Interceptor {

    /**
     * appmock host
     */
    public static final String DEFAULT_MOCK_HOST = "mock-gateway.example";

    /**
     * header key : 原始host
     */
    public static final String ORIGINAL_HOST_KEY = "MKOriginHost";

    // 当前用户的uuid
    public String uuid;

    public OkAppMockInterceptor(@NonNull String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request req = chain.request();

        // The switch is checked on every request, so turning it on or off affects the next call
        // without rebuilding the client.
        if (AppMockManager.getInstance().enable()) {
            // 加入uuid参数信息
            HttpUrl httpUrl = req.httpUrl().newBuilder().setQueryParameter("uuid", uuid).build();
            // 请求转发到mock host
            HttpUrl.Builder builder = httpUrl.newBuilder().host(DEFAULT_MOCK_HOST);
            // Headers read from httpUrl, the uuid-augmented URL before the host swap, so they
            // still carry the real host and scheme.
            Request.Builder builder1 = req.newBuilder()
                    .url(builder.build())
                    .addHeader(ORIGINAL_HOST_KEY, httpUrl.host())//添加原始header
                    .addHeader("MKScheme", httpUrl.scheme())//指定原始protocol
                    .addHeader("MKTunnelType", "http")//指定tunnel转发类型
                    .addHeader("MKAppID", "10");

            //处理端口不是默认端口的情况
            if (httpUrl.port() != HttpUrl.defaultPort(httpUrl.scheme())) {
                // For example, https on port 8443 differs from the default 443, so the header is
                // 8443; on port 443 no port header is added.
                builder1.addHeader("MKOriginPort", "" + httpUrl.port());
            }

            //上报请求带上mkunionid
            if (httpUrl.url().toString().contains("report-collector.example") && !TextUtils.isEmpty(uuid)) {
                // The check runs on the full URL string, so the substring may match anywhere in
                // the host, path or query.
                builder1.addHeader("mkunionid", uuid);
            }

            req = builder1.build();
        }

        return chain.proceed(req);
    }
}
