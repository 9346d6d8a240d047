/*
 * When a stored flag is on, rewrites each request to target a mock server and adds headers
 * describing the original target, then proceeds with the rewritten request. Settings are read
 * through the stored context on every request, so changing them takes effect on the next call.
 */
package com.meituan.android.phoenix.atom.net.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class MockInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public MockInterceptor(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13169377)) {
            PatchProxy.accessDispatch(args, this, redirect, 13169377);
            return;
        }
        this.context = context;
    }

    @Override // com.squareup.okhttp.Interceptor
    public Response intercept(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 2858363) ? (Response) PatchProxy.accessDispatch(args, this, redirect, 2858363) : chain.proceed(proceedWithMock(chain.request()));
    }

    // redirects the request to the mock server when mocking is enabled
    private Request proceedWithMock(Request request) {
        // If the flag was never stored, the default of false applies and the request passes
        // through untouched.
        if (!PhxStorageUtils.getBooleanWithDefault(this.context, "dianping_mock_enable", false)) {
            return request;
        }
        String mockUrl = PhxStorageUtils.getStringWithDefault(this.context, "dianping_mock_url", null);
        // A missing or empty stored URL falls back to the built-in mock host. Otherwise only the
        // host of the stored URL is used, and its scheme, port and path are ignored.
        String mockHost = TextUtils.isEmpty(mockUrl) ? "mock-server.example" : HttpUrl.parse(mockUrl).host();
        HttpUrl httpUrl = request.httpUrl();
        return request.newBuilder().url(httpUrl.newBuilder().host(mockHost).build()).addHeader("MKOriginHost", httpUrl.host()).addHeader("MKScheme", httpUrl.scheme()).addHeader("MKTunnelType", "http").addHeader("MKAppID", "10").build();
    }
}
