package com.dianping.nvnetwork;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okio.Buffer;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for the Shark network library's default service. There is no long-lived tunnel: each
 * request runs through the added interceptors, in the order added, and then goes out over HTTP
 * through okhttp3. With mock enabled here and in {@link MockManager}, requests go to the mock
 * server's host instead, path and query kept.
 */
public class NVDefaultNetworkService implements NVNetworkService {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final List<RxInterceptor> interceptors;
    private final boolean mockEnabled;

    NVDefaultNetworkService(Builder builder) {
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.mockEnabled = builder.mockEnabled;
    }

    @Override
    public Observable<Response> exec(Request request) {
        return new Chain(0).proceed(request);
    }

    @Override
    public void exec(final Request request, final RequestHandler handler) {
        exec(request).subscribe(new Subscriber<Response>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handler.onRequestFailed(request, new Response.Builder().statusCode(-1).error(e).build());
            }

            @Override
            public void onNext(Response response) {
                if (response.statusCode() / 100 == 2) {
                    handler.onRequestFinish(request, response);
                } else {
                    handler.onRequestFailed(request, response);
                }
            }
        });
    }

    private final class Chain implements RxInterceptor.Chain {
        private final int index;
        private Request request;

        Chain(int index) {
            this.index = index;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Observable<Response> proceed(Request request) {
            if (index < interceptors.size()) {
                Chain next = new Chain(index + 1);
                next.request = request;
                return interceptors.get(index).intercept(next);
            }
            return send(request);
        }
    }

    private Observable<Response> send(final Request request) {
        return Observable.create(new Observable.OnSubscribe<Response>() {
            @Override
            public void call(Subscriber<? super Response> subscriber) {
                Response response;
                try {
                    final okhttp3.Call call = client(request).newCall(toOkHttp(request));
                    subscriber.add(Subscriptions.create(new Action0() {
                        @Override
                        public void call() {
                            call.cancel();
                        }
                    }));
                    okhttp3.Response okResponse = call.execute();
                    HashMap<String, String> headers = new HashMap<>();
                    for (String name : okResponse.headers().names()) {
                        headers.put(name, okResponse.header(name));
                    }
                    byte[] body = okResponse.body() == null ? new byte[0] : okResponse.body().bytes();
                    response = new Response.Builder().statusCode(okResponse.code()).headers(headers).result(body).build();
                } catch (Exception e) {
                    response = new Response.Builder().statusCode(-1).error(e).build();
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private static OkHttpClient client(Request request) {
        if (request.timeout() <= 0) {
            return CLIENT;
        }
        return CLIENT.newBuilder().connectTimeout(request.timeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.timeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(request.timeout(), TimeUnit.MILLISECONDS).build();
    }

    private okhttp3.Request toOkHttp(Request request) throws IOException {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(request.url());
        okhttp3.HttpUrl mock = mockEnabled && MockManager.getInstance().isMockEnabled()
                ? okhttp3.HttpUrl.parse(String.valueOf(MockManager.getInstance().getMockUrl())) : null;
        if (mock != null) {
            url = url.newBuilder().scheme(mock.scheme()).host(mock.host()).port(mock.port()).build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (java.util.Map.Entry<String, String> header : request.headers().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        okhttp3.RequestBody body = null;
        if (request.input() != null) {
            Buffer buffer = new Buffer();
            buffer.readFrom(request.input());
            String contentType = request.headers().get("Content-Type");
            body = okhttp3.RequestBody.create(contentType == null ? null : MediaType.parse(contentType), buffer.readByteArray());
        } else if (okhttp3.internal.http.HttpMethod.requiresRequestBody(request.method())) {
            body = okhttp3.RequestBody.create(null, new byte[0]);
        }
        return builder.method(request.method(), body).build();
    }

    public static class Builder {
        private final List<RxInterceptor> interceptors = new ArrayList<>();
        private boolean mockEnabled;

        public Builder(Context context) {
        }

        public Builder addRxInterceptor(RxInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder enableMock(boolean enable) {
            this.mockEnabled = enable;
            return this;
        }

        public NVDefaultNetworkService build() {
            return new NVDefaultNetworkService(this);
        }
    }
}
