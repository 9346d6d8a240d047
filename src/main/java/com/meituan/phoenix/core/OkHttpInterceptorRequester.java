/*
 * Runs a request inside an OkHttp interceptor chain with its host swapped for a chosen IP, then
 * reduces the response to a success flag and status code. Unlike BaseOkHttpRequester it builds no
 * client of its own; the chain supplied by the interceptor carries the call onward.
 */
package com.meituan.phoenix.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpInterceptorRequester extends
        BaseRequester<Request, Interceptor.Chain, Response> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public OkHttpInterceptorRequester(Context context, @NonNull RequestConfig requestConfig) {
        super(context, requestConfig);

        Object[] args = new Object[]{context, requestConfig};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12326884)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12326884);
        }

    }

    @Override
    public Response sendRequest(Request original, String targetIP, Interceptor.Chain chain) throws IOException {

        Object[] args = new Object[]{original, targetIP, chain};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15017839)) {
            return (Response) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15017839);
        }

        // Method, headers and body of the original request are kept; only the URL host is
        // replaced.
        HttpUrl httpUrl = original.url().newBuilder().host(targetIP).build();
        Request request = original.newBuilder().url(httpUrl).build();

        return chain.proceed(request);
    }

    @Override
    public ResponseResult wrapResponse(@NonNull Response response) {

        Object[] args = new Object[]{response};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7564122)) {
            return (ResponseResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7564122);
        }

        ResponseResult result = new ResponseResult();
        // isSuccessful is true only for codes 200 to 299, so a 302 gives success false with code
        // 302.
        result.success = response.isSuccessful();
        result.code = response.code();
        return result;
    }
}
