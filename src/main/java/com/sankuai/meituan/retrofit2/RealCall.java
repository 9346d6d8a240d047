/*
 * Runs one service-method invocation at most once. execute builds the request lazily through the
 * ServiceMethod. When the Origin mode is LOCAL_PREFERRED and a fresh entry exists, it answers from
 * the disk cache; otherwise it passes the request through the Retrofit interceptors to the call
 * factory, can store a successful body in the cache, and converts the result. enqueue runs the
 * same execute on a shared thread pool and posts the outcome to the main thread. cancel sets a
 * flag and cancels the raw call once one exists.
 */
package com.sankuai.meituan.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.retrofit2.cache.DiskCache;
import com.sankuai.meituan.retrofit2.cache.OperatorOrigin;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.Buffer;

/**
 * The Call behind every service method: builds the request, answers from the disk cache where the
 * @Origin setting allows, else sends it through the interceptors to the call factory, and converts
 * the body (2xx) or keeps it as the error body (other codes).
 */
final class RealCall<T> implements Call<T> {
    /**
     * Shared by every RealCall; a cached pool creates threads as needed and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final ServiceMethod<T, ?> serviceMethod;
    private final Object[] args;
    /**
     * volatile because cancel may run on a different thread from execute.
     */
    private volatile boolean canceled;
    /**
     * Guarded by this; set once by execute so a second run fails.
     */
    private boolean executed;
    private ServiceMethod.Invocation invocation;
    /**
     * Set under the lock once the call factory creates it, so cancel can reach the call in flight.
     */
    private RawCall rawCall;

    RealCall(ServiceMethod<T, ?> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        // A null args array becomes an empty array, so later code never sees null.
        this.args = args == null ? new Object[0] : args;
    }

    /**
     * Built once and reused, so request() and execute() see the same request and cache setting.
     */
    private synchronized ServiceMethod.Invocation invocation() throws IOException {
        if (invocation == null) {
            invocation = serviceMethod.toInvocation(args);
        }
        return invocation;
    }

    @Override
    public synchronized Request request() {
        try {
            return invocation().request;
        } catch (IOException e) {
            // Wraps the checked exception because request() cannot throw IOException.
            throw new RuntimeException("Unable to create request.", e);
        }
    }

    @Override
    public Response<T> execute() throws IOException {
        synchronized (this) {
            // Each call is single use; clone gives a fresh one for another run.
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        // A call canceled before execute fails here, without touching the cache or the network.
        if (canceled) {
            throw new IOException("Canceled");
        }
        ServiceMethod.Invocation invocation = invocation();
        DiskCache cache = serviceMethod.retrofit.cache();
        OperatorOrigin origin = invocation.cacheOrigin == null ? null : invocation.cacheOrigin.operatorOrigin();
        // Caching needs all three: a disk cache on the Retrofit, an Origin setting and a key.
        boolean cacheable = cache != null && origin != null && origin.key() != null;
        if (cacheable && origin.mode() == Origin.Mode.LOCAL_PREFERRED) {
            DiskCache.Entry entry = cache.get(origin.key());
            // A negative validity means entries never expire. Example: with validMillisTime 60000,
            // an entry saved 45000 ms ago is served, while one saved 70000 ms ago falls through to
            // the network.
            if (entry != null && (origin.validMillisTime() < 0
                    || System.currentTimeMillis() - entry.savedAt <= origin.validMillisTime())) {
                List<Header> headers = new ArrayList<>();
                if (entry.contentType != null) {
                    headers.add(new Header("Content-Type", entry.contentType));
                }
                // The cached bytes are presented as a 200 OK for the request URL, so parse
                // converts them like a network answer.
                return parse(new RawResponse.Builder().url(invocation.request.url()).code(200).reason("OK")
                        .headers(headers).body(ResponseBody.create(entry.contentType, entry.body.length,
                                new ByteArrayInputStream(entry.body))).build());
            }
        }
        RawResponse rawResponse = new Chain(0, invocation.request).proceed(invocation.request);
        // Only 2xx responses with a body are stored, and only when saveNet is set; the mode is not
        // checked here, so a LOCAL_PREFERRED miss also refills the cache.
        if (cacheable && origin.saveNet() && HttpStatus.isSuccessful(rawResponse.code()) && rawResponse.body() != null) {
            // buffer reads and closes the network body; the bytes are then read from the in-memory
            // copy and wrapped in a fresh stream, because that reading consumed the copy.
            ResponseBody body = buffer(rawResponse.body());
            byte[] bytes = readAll(body.source());
            cache.put(origin.key(), body.contentType(), bytes);
            rawResponse = new RawResponse.Builder(rawResponse).body(ResponseBody.create(body.contentType(),
                    bytes.length, new ByteArrayInputStream(bytes))).build();
        }
        return parse(rawResponse);
    }

    private Response<T> parse(RawResponse rawResponse) throws IOException {
        ResponseBody body = rawResponse.body();
        // For any code outside 2xx, the body is buffered as the error body and never converted.
        if (!HttpStatus.isSuccessful(rawResponse.code())) {
            ResponseBody errorBody = body == null ? ResponseBody.create(null, 0, null) : buffer(body);
            return Response.error(errorBody, rawResponse);
        }
        // 204 No Content and 205 Reset Content succeed with a null body; a body that is present is
        // closed unread.
        if (body == null || rawResponse.code() == 204 || rawResponse.code() == 205) {
            if (body != null) {
                body.close();
            }
            return Response.success(null, rawResponse);
        }
        // This is the only path that runs the response converter.
        return Response.success(serviceMethod.responseConverter.convert(body), rawResponse);
    }

    /** Interceptors in the order added, then the call factory. */
    private final class Chain implements Interceptor.Chain {
        private final int index;
        private final Request request;

        Chain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse proceed(Request request) throws IOException {
            // The index walks the interceptor list; each proceed creates a new Chain one step
            // further along.
            List<Interceptor> interceptors = serviceMethod.retrofit.interceptors();
            if (index < interceptors.size()) {
                // The next chain carries the request this interceptor passed on, which may differ
                // from the one it received.
                RawResponse response = interceptors.get(index).intercept(new Chain(index + 1, request));
                if (response == null) {
                    throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
                }
                return response;
            }
            // Checked after the last interceptor, just before the call factory.
            if (canceled) {
                throw new IOException("Canceled");
            }
            RawCall call = serviceMethod.retrofit.callFactory().get(request);
            // Published under the lock so cancel, which reads it under the same lock, sees it.
            synchronized (RealCall.this) {
                rawCall = call;
            }
            return call.execute();
        }
    }

    /** Runs execute() on a worker thread; the callback runs on the main thread. */
    @Override
    public void enqueue(final Callback<T> callback) {
        // Bound to the main looper, so callbacks run on the main thread whichever thread calls
        // enqueue.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any throwable, including the IllegalStateException from a second run, goes
                    // to onFailure.
                    final Response<T> response = execute();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(RealCall.this, response);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(RealCall.this, t);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Set before taking the lock, so a running execute sees it at its next check.
        canceled = true;
        RawCall call;
        synchronized (this) {
            call = rawCall;
        }
        // Null while the call factory has not been reached; the flag alone stops the call then.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        // A fresh call with the same method and arguments, not yet executed or canceled.
        return new RealCall<>(serviceMethod, args);
    }

    /** Reads the body into memory so it outlives the connection. */
    static ResponseBody buffer(ResponseBody body) throws IOException {
        // A null stream gives an empty body of length 0.
        InputStream in = body.source();
        try {
            byte[] bytes = in == null ? new byte[0] : readAll(in);
            return ResponseBody.create(body.contentType(), bytes.length, new ByteArrayInputStream(bytes));
        } finally {
            // The original body is closed even when reading fails.
            body.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            Buffer buffer = new Buffer();
            buffer.readFrom(in);
            return buffer.readByteArray();
        } finally {
            // The stream is closed after reading, so it cannot be read again.
            in.close();
        }
    }
}
