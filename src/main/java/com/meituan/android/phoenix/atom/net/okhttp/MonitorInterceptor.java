/*
 * Times each request and reports it only on failure: when proceed throws, with a code derived from
 * the exception, or when the response maps to a negative code. Successful responses return without
 * a report. intercept delegates to proceedAndMonitor unless the patch proxy takes the call.
 */
package com.meituan.android.phoenix.atom.net.okhttp;

import android.content.Context;

import com.meituan.android.phoenix.atom.net.cat.CatMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class MonitorInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public com.dianping.monitor.RequestReporter reporter;

    public MonitorInterceptor(Context context2) {
        Object[] args = {context2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4383484)) {
            PatchProxy.accessDispatch(args, this, redirect, 4383484);
            return;
        }
        this.context = context2;
        this.reporter = CatMonitor.getInstance(context2);
    }

    public final Response proceedAndMonitor(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13183635)) {
            return (Response) PatchProxy.accessDispatch(args, this, redirect, 13183635);
        }
        Request request = chain.request();
        // The path joins host and path without scheme or query, e.g. api.example.com plus /v1/list
        // gives api.example.com/v1/list.
        String path = request.url().getHost() + request.url().getPath();
        int protocolType = com.meituan.android.phoenix.atom.net.NetResponseHelper.getProtocolType(request.url().getProtocol());
        long currentTimeMillis = System.currentTimeMillis();
        // The size estimate is header bytes plus URL bytes plus body content length, e.g. 200 + 40
        // + 100 = 340.
        int requestSize = (int) (com.meituan.android.phoenix.atom.net.NetResponseHelper.getHeadersSize(request.headers()) + ((long) request.url().toString().getBytes().length) + (request.body() == null ? 0 : request.body().contentLength()));
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            int exceptionCode = com.meituan.android.phoenix.atom.net.NetErrorCodes.fromException(e);
            String url = request.url().toString();
            String stackTrace = stringWriter.toString();
            // The failure is reported with zero response size and the time spent until the
            // exception. The original exception is then rethrown, so callers still see it.
            this.reporter.pv(0L, path, 0, protocolType, exceptionCode, requestSize, 0, (int) (System.currentTimeMillis() - currentTimeMillis));
            throw e;
        }
        int elapsed = (int) (System.currentTimeMillis() - currentTimeMillis);
        int responseCode = com.meituan.android.phoenix.atom.net.NetErrorCodes.fromResponse(response);
        // Only negative codes from fromResponse count as failures here. Any other code returns the
        // response without a report.
        if (responseCode < 0) {
            this.reporter.pv(0L, path, 0, protocolType, responseCode, requestSize, 0, elapsed);
        }
        return response;
    }

    @Override // com.squareup.okhttp.Interceptor
    public Response intercept(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 9596297) ? (Response) PatchProxy.accessDispatch(args, this, redirect, 9596297) : proceedAndMonitor(chain);
    }
}
