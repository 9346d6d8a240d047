// Stand-in for the network library's Shark call factory: sends each request through the given
// NVNetworkService. A response with a negative status (the request failed) becomes an IOException.
package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okio.Buffer;
import rx.Subscription;

public final class NVNetworkCallFactory implements RawCall.Factory {
    private final NVNetworkService service;

    private NVNetworkCallFactory(NVNetworkService service) {
        this.service = service;
    }

    public static NVNetworkCallFactory create(NVNetworkService service) {
        if (service == null) {
            throw new NullPointerException("service == null");
        }
        return new NVNetworkCallFactory(service);
    }

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            private final CountDownLatch done = new CountDownLatch(1);
            private volatile Subscription subscription;
            private volatile boolean canceled;

            @Override
            public RawResponse execute() throws IOException {
                com.dianping.nvnetwork.Request.Builder builder = new com.dianping.nvnetwork.Request.Builder()
                        .url(request.url()).method(request.method());
                for (Header header : request.headers()) {
                    builder.addHeaders(header.getName(), header.getValue());
                }
                if (request.body() != null) {
                    Buffer buffer = new Buffer();
                    request.body().writeTo(buffer.outputStream());
                    if (request.body().contentType() != null) {
                        builder.addHeaders("Content-Type", request.body().contentType());
                    }
                    builder.input(new ByteArrayInputStream(buffer.readByteArray()));
                }
                final com.dianping.nvnetwork.Response[] result = new com.dianping.nvnetwork.Response[1];
                final Throwable[] failure = new Throwable[1];
                subscription = service.exec(builder.build()).subscribe(response -> result[0] = response,
                        error -> {
                            failure[0] = error;
                            done.countDown();
                        }, done::countDown);
                try {
                    done.await();
                } catch (InterruptedException e) {
                    cancel();
                    throw new InterruptedIOException("interrupted");
                }
                if (canceled) {
                    throw new IOException("Canceled");
                }
                if (failure[0] != null) {
                    throw failure[0] instanceof IOException ? (IOException) failure[0] : new IOException(failure[0]);
                }
                com.dianping.nvnetwork.Response response = result[0];
                if (response == null || response.statusCode() < 0) {
                    Object error = response == null ? null : response.error();
                    throw error instanceof IOException ? (IOException) error
                            : new IOException("request failed: " + request.url(), error instanceof Throwable ? (Throwable) error : null);
                }
                List<Header> headers = new ArrayList<>();
                String contentType = null;
                if (response.headers() != null) {
                    for (Map.Entry<String, String> header : response.headers().entrySet()) {
                        headers.add(new Header(header.getKey(), header.getValue()));
                        if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                            contentType = header.getValue();
                        }
                    }
                }
                byte[] body = response.result() == null ? new byte[0] : response.result();
                return new RawResponse.Builder().url(request.url()).code(response.statusCode()).reason("")
                        .headers(headers).body(ResponseBody.create(contentType, body.length, new ByteArrayInputStream(body))).build();
            }

            @Override
            public void cancel() {
                canceled = true;
                done.countDown();
                Subscription current = subscription;
                if (current != null) {
                    current.unsubscribe();
                }
            }
        };
    }
}
