/*
 * OkHttp 2 interceptor that sets the User-Agent header of each outgoing request to the string
 * given at construction, when that string is not empty.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String userAgent;

    public UserAgentInterceptor(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13760003)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13760003);
            return;
        }
        this.userAgent = str;
    }

    @Override // com.squareup.okhttp.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7496936)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7496936);
        }
        Request request = chain.request();
        // A null or empty agent leaves the request untouched, so it keeps whatever User-Agent it
        // already had.
        if (!TextUtils.isEmpty(this.userAgent)) {
            // header() replaces any existing User-Agent values rather than adding a second one.
            // Request cannot be changed in place, so a modified copy is built.
            request = request.newBuilder().header("User-Agent", this.userAgent).build();
        }
        return chain.proceed(request);
    }
}
