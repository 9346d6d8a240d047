package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Sees each request on its way to the call factory, and its raw response on the way back.
 */
public interface Interceptor {
    RawResponse intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        /** Hands the request to the next interceptor, or to the call factory after the last. */
        RawResponse proceed(Request request) throws IOException;
    }
}
