/*
 * Adapts a Request2 into an OkHttp call, runs it either blocking or asynchronously, and converts
 * the OkHttp Response into a Response2. Every log line and monitor report goes through the
 * LogHandler, so it runs on that handler's thread rather than on the network thread. If building
 * the request fails in the constructor, an error result is stored instead. execute and enqueue
 * then return that result without touching the network. During enqueue, a listener is registered
 * with the client factory so that it can report cancellation, and it is removed once the call
 * finishes.
 */
package com.dianping.starman2.okhttp;

import com.dianping.starman2.Call2;
import com.dianping.starman2.Callback2;
import com.dianping.starman2.ErrorCodeMapper;
import com.dianping.starman2.Headers2;
import com.dianping.starman2.Request2;
import com.dianping.starman2.Response2;
import com.dianping.starman2.ResponseBody2;
import com.dianping.starman2.log.LogHandler;
import com.dianping.starman2.log.MonitorHolder;
import com.dianping.starman2.log.StarmanMonitor;
import com.dianping.starman2.util.ErrorCodes;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpCall implements Call2 {
    public String url;
    /**
     * Stays empty until the OkHttp call exists. After that it holds the call's hash code plus "/",
     * which tags every log line of this call.
     */
    public String logPrefix = "";

    public Request okRequest;
    public Request2 requestData;
    public OkHttpClient client;
    public Call call;
    public OkHttpClientFactory listener;
    public LogHandler logHandler;
    /**
     * Non-null only when construction failed. In that case call stays null.
     */
    public Response2 result;


    public OkHttpCall(OkHttpClientFactory listener, OkHttpClient client,
               Request2 Request2, LogHandler logHandler) {
        this.listener = listener;
        this.client = client;
        this.requestData = Request2;
        this.logHandler = logHandler;

        url = Request2.getUrl();

        // Request.Builder.url throws on a URL it cannot parse. That exception is caught here and
        // turned into a result instead of being thrown to the caller.
        try {
            okRequest = buildRequest(requestData);
            call = client.newCall(okRequest);
            logPrefix = call.hashCode() + "/";
        } catch (Exception e) {
            result = new Response2.ResponseBuilder().exception(e).build();
            logHandler.postCallback(new LogHandler.TimeCallback() {
                @Override
                public void onTime(int timestamp) {
                    LogHandler.logInfo(timestamp, "OkCall create exception:" + e + " url:" + url);
                }
            });
        }
    }

    @Override
    public Request2 request() {
        return requestData;
    }

    @Override
    public void enqueue(final Callback2 callback) {
        // A pre-built failure is delivered at once on the caller's thread, and no monitor report
        // is made for it.
        if (result != null) {
            callback.onResponse(this, result);
            return;
        }

        final long startTime = System.currentTimeMillis();

        // The factory invokes onCall with some OkHttp Call. Only when that call equals this one
        // does the callback receive onCanceled.
        final OkHttpClientFactory.CallListener callListener = new OkHttpClientFactory.CallListener() {
            @Override
            public void onCall(Call call) {
                if (OkHttpCall.this.call.equals(call)) {
                    callback.onCanceled(OkHttpCall.this);
                }
            }
        };
        // The listener is registered before enqueueing so that a notification during the request
        // is not missed.
        listener.addListener(callListener);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback is notified first, and the report is queued afterwards. The cancel
                // state is sampled at that moment and passed along with the result.
                Response2 result = new Response2.ResponseBuilder().exception(e).build();
                callback.onResponse(OkHttpCall.this, result);
                reportResult(result, isCanceled(), startTime);
                // The listener is removed on both the failure and the success path, so finished
                // calls do not stay registered with the factory.
                listener.removeListener(callListener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Response2 result = buildResult(response);
                callback.onResponse(OkHttpCall.this, result);
                reportResult(result, isCanceled(), startTime);
                listener.removeListener(callListener);
            }
        });
    }

    @Override
    public void cancel() {
        // call is null when construction failed, but the cancel is still logged.
        if (call != null) {
            call.cancel();
        }
        logHandler.postCallback(new LogHandler.TimeCallback() {
            @Override
            public void onTime(int timestamp) {
                LogHandler.logInfo(timestamp, logPrefix + "cancel");
            }
        });
    }

    @Override
    public Response2 execute() {

        if (result != null) {
            return result;
        }

        Response2 r;

        long startTime = System.currentTimeMillis();
        try {
            // This blocks the current thread. Only IOException becomes an error result; any other
            // exception propagates to the caller.
            r = buildResult(call.execute());
        } catch (IOException e) {
            r = new Response2.ResponseBuilder().exception(e).build();
        }
        reportResult(r, isCanceled(), startTime);

        return r;
    }


    /**
     * Copies the URL and every header visited. addHeader keeps repeated names instead of replacing
     * them.
     */
    public final Request buildRequest(Request2 request) {

        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(request.getUrl());
        request.getHeaders().forEach(new Headers2.HeaderVisitor() {
            @Override
            public void accept(String name, String value) {
                requestBuilder.addHeader(name, value);
            }
        });

        return requestBuilder.build();
    }

    public final Response2 buildResult(final Response response) {
        Response2.ResponseBuilder builder = new Response2.ResponseBuilder();

        builder.code(response.code());
        builder.requestTime(response.sentRequestAtMillis());
        builder.responseTime(response.receivedResponseAtMillis());
        // Counts as cached only when the response came purely from the cache. A conditional hit
        // that still went to the network counts as not cached.
        builder.cache(response.cacheResponse() != null && response.networkResponse() == null);

        // short protocol tag used in the monitor keys
        String protocol;
        // The short tag becomes part of a monitor key. For example, HTTP_1_1 over TLS is reported
        // under "httpdownload_h11_https", and any unlisted protocol maps to "de".
        switch (response.protocol()) {
            case HTTP_1_0:
                protocol = "h1";
                break;
            case HTTP_1_1:
                protocol = "h11";
                break;
            case HTTP_2:
                protocol = "h2";
                break;
            case H2_PRIOR_KNOWLEDGE:
                protocol = "h2p";
                break;
            case QUIC:
                protocol = "qu";
                break;
            default:
                protocol = "de";
        }
        builder.protocol(protocol);

        final ResponseBody body = response.body();
        builder.body(new ResponseBody2() {
            @Override
            public byte[] bytes() {
                // Reads the whole body and times the read. On success, for example 2048 bytes read
                // in 40 ms, it reports httpdownload_read with code 200, value 2048 and duration
                // 40.
                final long startTime = System.currentTimeMillis();
                try {
                    final byte[] data = body.bytes();
                    logHandler.postTimed(startTime, new LogHandler.TimedResultCallback() {
                        @Override
                        public void onTimedResult(int timestamp, int duration) {
                            MonitorHolder.getInstance().reportPv("httpdownload_read", 200, data.length, duration);
                        }
                    });
                    return data;

                } catch (final Exception e) {
                    // A failed read never throws to the caller: it logs the mapped code and
                    // reports it with zero size and duration, and bytes() falls through to return
                    // an empty array. The log line is an error only when the code counts as a
                    // network code.
                    logHandler.postTimed(startTime, new LogHandler.TimedResultCallback() {
                        @Override
                        public void onTimedResult(int timestamp, int duration) {
                            int code = ErrorCodeMapper.getErrorCode(e);
                            LogHandler.logMessage(timestamp, logPrefix + "OkCall bytes() IOException:code = " + code + " " + e.toString(), ErrorCodeMapper.isNetworkCode(code));
                            MonitorHolder.getInstance().reportPv("httpdownload_read", code, 0, 0);
                        }
                    });
                }
                return new byte[]{};
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public void close() {
                body.close();
            }
        });

        if (response.headers() != null) {
            for (String name : response.headers().names()) {
                List<String> values = response.headers(name);
                // Each header name is copied with all of its values, and names without any values
                // are skipped.
                if (values.size() > 0) {
                    builder.header(name, values);
                }
            }
        }

        return builder.build();
    }

    public boolean isCanceled() {
        // False whenever construction failed and there is no OkHttp call.
        return call != null && call.isCanceled();
    }

    /**
     * Runs on the handler thread. Nothing is reported when the call was canceled, judged either by
     * the flag sampled earlier or by the result itself. Unsuccessful results are logged, and in
     * every report they send a duration of 0 even if the request took, say, 300 ms.
     */
    public final void reportResult(final Response2 result, final boolean canceled, final long startTime) {
        logHandler.postTimed(startTime, new LogHandler.TimedResultCallback() {
            @Override
            public void onTimedResult(int timestamp, int duration) {
                if (canceled || result.isCanceled()) {
                    return;
                }
                if (!result.isSuccessful()) {
                    LogHandler.logMessage(timestamp, logPrefix + "ErrorCode:" + result.code() + " exception:" + result.exception(), ErrorCodeMapper.isNetworkCode(result.code()));
                }

                StarmanMonitor monitor = MonitorHolder.getInstance();
                monitor.reportPv("httpdownload", result.code(), 0, result.isSuccessful() ? duration : 0);
                // The server-cache code is derived from the request URL and the response headers.
                // It is reported only for responses that actually came over the network.
                if (!result.isCache()) {
                    monitor.reportPv("httpdownload_servercache", ErrorCodes.serverCacheCode(requestData.getUrl(), result.headers()), 0, result.isSuccessful() ? duration : 0);
                }
                // For example, an HTTP/2 request to an https URL is reported under
                // "httpdownload_h2_https".
                monitor.reportPv("httpdownload_" + result.protocol() + "_" + (okRequest.url().isHttps() ? "https" : "http"), result.code(), 0, result.isSuccessful() ? duration : 0);
            }
        });

    }
}
