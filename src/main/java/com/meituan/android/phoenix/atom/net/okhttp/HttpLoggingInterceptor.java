/*
 * Runs as an OkHttp interceptor. Each call reads the level once, logs the request, and then passes
 * it down the chain while timing the call. It then logs the response at the same depth. At NONE
 * the request is passed on untouched and nothing is read or timed.
 */
package com.meituan.android.phoenix.atom.net.okhttp;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;

/**
 * Logs each request and its response to the Android log: the line (BASIC), the headers too
 * (HEADERS), or the bodies too (BODY). NONE logs nothing.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final String TAG = "PhxOkHttp";
    /**
     * volatile so that a level set on one thread is seen by requests running on other threads.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read into a local once, so a setLevel during the call cannot make the request and the
        // response log at different depths.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.urlString());
        // Ordinals follow the enum order, so both HEADERS and BODY log headers.
        if (level.ordinal() >= Level.HEADERS.ordinal()) {
            Log.d(TAG, request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds to milliseconds, e.g. 2,500,000 ns gives 2 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.urlString() + " (" + tookMs + "ms)");
        if (level.ordinal() >= Level.HEADERS.ordinal()) {
            Log.d(TAG, response.headers().toString());
        }
        if (level == Level.BODY && response.body() != null) {
            ResponseBody body = response.body();
            byte[] bytes = body.bytes();
            MediaType contentType = body.contentType();
            Log.d(TAG, new String(bytes, contentType != null && contentType.charset() != null
                    ? contentType.charset() : java.nio.charset.StandardCharsets.UTF_8));
            // bytes() has consumed the original body, so the caller gets a new body built from the
            // same bytes and content type.
            return response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
        }
        return response;
    }
}
