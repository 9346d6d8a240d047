/*
 * Interceptor that sets the same timeout on every request before passing it on. Any exception
 * thrown while building or proceeding becomes a single response with status -1 that carries the
 * error.
 */
package com.meituan.android.phoenix.atom.net.shark;

import android.content.Context;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class TimeoutInterceptor implements RxInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public int timeoutMillis;

    public TimeoutInterceptor(Context ctx, int timeout_seconds) {
        Object[] objects = {ctx, timeout_seconds};

        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 14154743)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 14154743);
            return;
        }
        context = ctx;
        // Seconds are converted once at construction, so 15 becomes 15000 milliseconds on every
        // request.
        timeoutMillis = timeout_seconds * 1000;
    }

    @Override
    public Observable<Response> intercept(Chain chain) {

        Object[] objects = {chain};

        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 13329430)) {
            return (Observable<Response>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13329430);
        }
        // Only exceptions thrown synchronously here are caught. Errors emitted later by the
        // returned Observable pass through untouched.
        try {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().timeout(timeoutMillis).build());
        } catch (Throwable e) {
            // Status -1 with the Throwable attached lets downstream code see the failure as an
            // emitted response instead of an Observable error.
            return Observable.just(new Response.Builder().statusCode(-1).error(e).build());
        }
    }
}
