/*
 * Answers trace-record queries, by name or by time, as JSON strings. Each public query builds a
 * QueryRequest, hands it to dispatch under the instance lock, then blocks its caller on a latch
 * for at most 800 ms until the request's callback delivers a string, and reads the database itself
 * when no answer arrives in time. dispatch either answers at once from the database when no
 * limiter is set, or numbers the request, stores it in pendingRequests and asks the limiter for
 * permission. The class never assigns database, context or limiter itself, and while database or
 * context is null every dispatched query answers null.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TraceDBManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.meituan.android.common.holmes.db.TraceDatabase database;
    public Limiter limiter;
    public Context context;
    /**
     * Queued requests keyed by the id taken from requestCounter; a reused id overwrites the
     * request stored under it.
     */
    public SparseArray<QueryRequest> pendingRequests;
    public int requestCounter;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DIRECTION {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TASKTYPE {
    }

    /**
     * The JVM runs this class's initializer on the first getInstance call, and class
     * initialization is thread-safe, so every caller gets the same instance without explicit
     * locking.
     */
    static final class InstanceHolder {
        public static final TraceDBManager INSTANCE = new TraceDBManager();

        public InstanceHolder() {
        }

        public static TraceDBManager getInstance() {
            return INSTANCE;
        }
    }

    public TraceDBManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2af7c9bab60119600a22914a8821ea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2af7c9bab60119600a22914a8821ea4");
            return;
        }
        this.requestCounter = 0;
        this.pendingRequests = new SparseArray<>();
    }

    /**
     * Asked once for each queued request, with the request id and the value 3; returning false
     * makes dispatch answer that request with null straight away.
     */
    public interface Limiter {
        boolean tryAcquire(int i, int i2);
    }

    /**
     * Mode 0 queries by name with limit and order; mode 1 queries by time with limit. name stays
     * null and time stays 0 when the caller gives no usable value.
     */
    static final class QueryRequest {
        public ResultCallback callback;
        public int limit;
        public int mode;
        public String name;
        public int order;
        public long time;

        private QueryRequest() {
        }
    }

    public interface ResultCallback {
        void onResult(@Nullable String str);
    }

    public static TraceDBManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4b98e47d81e6749cab506a9f9984cb86", 4611686018427387904L) ? (TraceDBManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4b98e47d81e6749cab506a9f9984cb86") : InstanceHolder.getInstance();
    }

    /**
     * Returns null when database is unset; toJson2 turns that into a null result.
     */
    private List<com.meituan.android.common.holmes.bean.TraceRecord> queryTracesByName(String str, int i, int i2) {
        Object[] objArr = {str, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab8f73d6888121c80c917ba8e4b46338", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab8f73d6888121c80c917ba8e4b46338");
        }
        if (this.database == null) {
            return null;
        }
        return this.database.queryByName(str, i, i2);
    }

    private List<com.meituan.android.common.holmes.bean.TraceRecord> queryTracesByTime(long j, int i) {
        Object[] objArr = {new Long(j), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca519ffe8da96bb294c28506b42acc04", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca519ffe8da96bb294c28506b42acc04");
        }
        if (this.database == null) {
            return null;
        }
        return this.database.queryByTime(j, i);
    }

    /**
     * Blocks the calling thread for up to 800 ms, and both the dispatched request and the direct
     * fallback use a fixed limit of 50 and order 1.
     */
    @Nullable
    public final String queryTraceJsonByName(@NonNull String str, int i, int i2) {
        Object[] objArr = {str, Integer.valueOf(50), 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af4ecc0e7f7051e0c44633ce8eff3491", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af4ecc0e7f7051e0c44633ce8eff3491");
        }
        // A one-element array lets the anonymous callback hand its string back to this thread; the
        // latch starts at 1, so the first onResult releases the waiting caller.
        final String[] strArr = {null};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ResultCallback resultCallback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(@Nullable String str2) {
                Object[] objArr2 = {str2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0ab6eb470765047266f7a1fbf0a83244", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0ab6eb470765047266f7a1fbf0a83244");
                    return;
                }
                strArr[0] = str2;
                countDownLatch.countDown();
            }
        };
        Object[] objArr2 = {str, Integer.valueOf(50), 1, resultCallback};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d094a299c01239f67ec5111dc0e705de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d094a299c01239f67ec5111dc0e705de");
        } else {
            // Holding the instance lock keeps concurrent queries from interleaving their updates
            // to requestCounter and pendingRequests in dispatch; without a limiter the database
            // query itself also runs under this lock.
            synchronized (this) {
                QueryRequest queryRequest = new QueryRequest();
                queryRequest.mode = 0;
                // A null or empty name leaves the request's name null.
                if (!TextUtils.isEmpty(str)) {
                    queryRequest.name = str;
                }
                queryRequest.limit = 50;
                queryRequest.order = 1;
                queryRequest.callback = resultCallback;
                dispatch(queryRequest, resultCallback);
            }
        }
        try {
            // Without a limiter, dispatch has already called back inside the lock, so the count is
            // zero and await returns at once; otherwise it waits up to 800 ms for the stored
            // callback. An interrupt is swallowed and handled like a timeout.
            countDownLatch.await(800L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException unused) {
        }
        // no answer in time: query the database directly
        if (countDownLatch.getCount() > 0) {
            // Uses the same fixed limit and order as the request; a missing database gives null
            // here.
            strArr[0] = toJson2(queryTracesByName(str, 50, 1));
        }
        return strArr[0];
    }

    @Nullable
    public final String queryTraceJsonByTime(long j, int i) {
        Object[] objArr = {new Long(j), Integer.valueOf(50)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01cbd37244b78ba54e9fbac12deb6725", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01cbd37244b78ba54e9fbac12deb6725");
        }
        final String[] strArr = {null};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ResultCallback resultCallback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(@Nullable String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ad2a803bf4f35f2453cb424ab906edc9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ad2a803bf4f35f2453cb424ab906edc9");
                    return;
                }
                strArr[0] = str;
                countDownLatch.countDown();
            }
        };
        Object[] objArr2 = {new Long(j), Integer.valueOf(50), resultCallback};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "adfdb0f4235f46144403d9937b436120", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "adfdb0f4235f46144403d9937b436120");
        } else {
            synchronized (this) {
                QueryRequest queryRequest = new QueryRequest();
                queryRequest.mode = 1;
                // A time of zero or below leaves the request's time at 0.
                if (j > 0) {
                    queryRequest.time = j;
                }
                queryRequest.limit = 50;
                queryRequest.callback = resultCallback;
                dispatch(queryRequest, resultCallback);
            }
        }
        try {
            countDownLatch.await(800L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException unused) {
        }
        // no answer in time: query the database directly
        if (countDownLatch.getCount() > 0) {
            // If this list is null the result stays null; otherwise it is reversed exactly as
            // dispatch does, so both paths return the same order.
            List<com.meituan.android.common.holmes.bean.TraceRecord> queryTracesByTime = queryTracesByTime(j, 50);
            if (queryTracesByTime != null) {
                Collections.reverse(queryTracesByTime);
                strArr[0] = toJson2(queryTracesByTime);
            }
        }
        return strArr[0];
    }

    /**
     * Answers a request in one of three ways: null at once when context or database is missing, a
     * direct database query on the calling thread when there is no limiter, or queueing under a
     * new id and asking the limiter.
     */
    private void dispatch(QueryRequest queryRequest, ResultCallback resultCallback) {
        Object[] objArr = {queryRequest, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7410d46e88ecc8bd8d76a66407e60a6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7410d46e88ecc8bd8d76a66407e60a6f");
        } else if (this.context == null || this.database == null) {
            // Calling back with null counts the latch down, so the waiting query returns null
            // without waiting out the timeout.
            resultCallback.onResult(null);
        } else {
            if (this.limiter == null) {
                switch (queryRequest.mode) {
                    case 0:
                        resultCallback.onResult(toJson2(queryTracesByName(queryRequest.name, queryRequest.limit, queryRequest.order)));
                        return;
                    case 1:
                        // When this list is null no callback is made, so the caller waits the full
                        // 800 ms and then queries the database again itself; an unknown mode also
                        // makes no callback.
                        List<com.meituan.android.common.holmes.bean.TraceRecord> queryTracesByTime = queryTracesByTime(queryRequest.time, queryRequest.limit);
                        if (queryTracesByTime != null) {
                            Collections.reverse(queryTracesByTime);
                            resultCallback.onResult(toJson2(queryTracesByTime));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            // Ids run from 1 to 501: at 500 the counter still increments to 501, and the next call
            // resets it to 0 and then increments it to 1.
            if (this.requestCounter > 500) {
                this.requestCounter = 0;
            }
            this.requestCounter++;
            this.pendingRequests.put(this.requestCounter, queryRequest);
            // On refusal the caller is answered with null immediately, while the request stays
            // stored in pendingRequests under its id.
            if (!this.limiter.tryAcquire(this.requestCounter, 3)) {
                resultCallback.onResult(null);
            }
        }
    }

    @Nullable
    private static String toJson2(@Nullable List<com.meituan.android.common.holmes.bean.TraceRecord> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "eb0c08fd57c054c2e1cbe26f85a14a3f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "eb0c08fd57c054c2e1cbe26f85a14a3f");
        }
        if (list == null) {
            return null;
        }
        Data data = new Data("-1", "trace");
        data.traces = Collections.singletonList(list);
        return com.meituan.android.common.holmes.util.GsonUtils.getGson().toJson(data);
    }

    /**
     * Without a patch installed this call does nothing; the exception and flag are passed only to
     * PatchProxy.
     */
    public final void recordException(Throwable th, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch arguments.
        Object[] objArr = {th, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86f0dfcbe22ef8c3f8261395f85dec1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86f0dfcbe22ef8c3f8261395f85dec1b");
        }
    }
}
