package com.dianping.nvnetwork;

import rx.Observable;

/**
 * Stand-in for the Shark network library's interceptor: sees each request and the response
 * Observable of the rest of the chain.
 */
public interface RxInterceptor {
    Observable<Response> intercept(Chain chain);

    /** The rest of the chain: request() is the current request, proceed(request) sends it on. */
    interface Chain {
        Request request();

        Observable<Response> proceed(Request request);
    }
}
