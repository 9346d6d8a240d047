/*
 * Reports each request that gets a response, with its sizes, elapsed time and a result code. First
 * it classifies the expected data type from the request body's content type and then the Accept
 * header. After proceed, it buffers the whole response body, recodes empty successful bodies, and
 * for type 1 requests replaces the HTTP status with a code parsed from the body. The response is
 * rebuilt from the buffered bytes, because reading them consumed the original stream.
 */
package com.meituan.android.phoenix.atom.net.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.net.cat.CatMonitor;
import com.meituan.android.phoenix.atom.utils.LoginStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

public class NetReportInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CatMonitor reporter;

    public NetReportInterceptor(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7107408)) {
            PatchProxy.accessDispatch(args, this, redirect, 7107408);
            return;
        }
        reporter = CatMonitor.getInstance(context);
    }

    public final Response proceedAndReport(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5267638)) {
            return (Response) PatchProxy.accessDispatch(args, this, redirect, 5267638);
        }
        Request request = chain.request();
        String path = request.url().getHost() + request.url().getPath();
        int protocolType = com.meituan.android.phoenix.atom.net.NetResponseHelper.getProtocolType(request.url().getProtocol());
        int bodyLength = 0;
        long currentTimeMillis = System.currentTimeMillis();
        int requestSize = (int) (com.meituan.android.phoenix.atom.net.NetResponseHelper.getHeadersSize(request.headers()) + ((long) request.url().toString().getBytes().length) + (request.body() == null ? 0 : request.body().contentLength()));
        RequestBody body = request.body();
        // 1: other, 2: thrift, 3: html
        int dataType = 1;
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType == null) {
                dataType = 1;
            } else if (contentType.toString().equalsIgnoreCase("application/x-thrift")) {
                dataType = 2;
            } else if (contentType.toString().toUpperCase().contains("html".toUpperCase())) {
                dataType = 3;
            }
        }
        // the Accept header takes precedence over the request body type
        Headers headers = request.headers();
        // E.g. a thrift body with Accept text/html ends as 3, while an Accept value matching
        // neither rule keeps the body-derived type.
        if (headers != null) {
            String accept = headers.get("Accept");
            if (!TextUtils.isEmpty(accept)) {
                if (accept.equalsIgnoreCase("application/x-thrift")) {
                    dataType = 2;
                } else if (accept.toUpperCase().contains("html".toUpperCase())) {
                    dataType = 3;
                }
            }
        }
        Response response = chain.proceed(request);
        int code = response.code();
        ResponseBody responseBody = response.body();
        // A 2xx response with no body object gets the empty-body code before any reading.
        if (responseBody == null && 2 == code / 100) {
            code = com.meituan.android.phoenix.atom.net.NetResponseHelper.getEmptyBodyCode();
        }
        byte[] bytes = null;
        try {
            if (responseBody != null) {
                // bytes() loads the whole body into memory and consumes its stream.
                bytes = responseBody.bytes();
            }
        } catch (OutOfMemoryError e) {
            // Read failures become the helper's own exceptions, with OutOfMemoryError kept apart
            // from every other throwable.
            throw new com.meituan.android.phoenix.atom.net.NetResponseHelper.NetOutOfMemoryException();
        } catch (Throwable e) {
            throw new com.meituan.android.phoenix.atom.net.NetResponseHelper.NetReadException();
        }
        if ((bytes == null || bytes.length == 0) && 2 == code / 100) {
            code = com.meituan.android.phoenix.atom.net.NetResponseHelper.getEmptyBodyCode();
        }
        // Only type 1 requests that still look successful take the code parsed from the body,
        // which is also dispatched to LoginStateUtils. Thrift and html requests keep the HTTP
        // status. The charset comes from the response type and defaults to UTF-8.
        if (2 == code / 100 && dataType == 1) {
            MediaType responseType = responseBody == null ? null : responseBody.contentType();
            Charset charset = Charset.forName("UTF-8");
            if (responseType != null) {
                charset = responseType.charset(charset);
            }
            int bodyCode = com.meituan.android.phoenix.atom.net.NetResponseHelper.parseBodyCode(bytes, charset, response.header("Content-Encoding"));
            LoginStateUtils.dispatchErrorCode(bodyCode);
            code = bodyCode;
        }
        if (bytes != null) {
            bodyLength = bytes.length;
        }
        long bodyLengthLong = (long) bodyLength;
        // Response size is the buffered body length plus header bytes, e.g. 1000 + 300 = 1300.
        int responseSize = (int) (((long) ((int) bodyLengthLong)) + com.meituan.android.phoenix.atom.net.NetResponseHelper.getHeadersSize(response.headers()));
        int elapsed = (int) (System.currentTimeMillis() - currentTimeMillis);
        // pv carries the code itself when the elapsed-time check fails or the code is a non-2xx
        // value in -1000..600, such as 404. Otherwise, e.g. for 200 or a body code of 5000, pv4
        // sends the helper's report code with the real code as a string.
        if (!com.meituan.android.phoenix.atom.net.NetResponseHelper.checkElapsedTime(elapsed) || (2 != code / 100 && code >= -1000 && code <= 600)) {
            this.reporter.pv(0L, path, 0, protocolType, code, requestSize, responseSize, elapsed);
        } else {
            this.reporter.pv4(0L, path, 0, protocolType, com.meituan.android.phoenix.atom.net.NetResponseHelper.getReportCode(), requestSize, responseSize, elapsed, null, String.valueOf(code));
        }
        if (responseBody == null) {
            return response;
        }
        // Wrapping the buffered bytes in a new body keeps the response readable downstream.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), bytes)).build();
    }

    @Override // com.squareup.okhttp.Interceptor
    public Response intercept(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 2348684) ? (Response) PatchProxy.accessDispatch(args, this, redirect, 2348684) : proceedAndReport(chain);
    }
}
