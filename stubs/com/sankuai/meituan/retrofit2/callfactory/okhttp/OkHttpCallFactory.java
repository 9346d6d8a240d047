// Stand-in for the network library's okhttp (2.x) call factory: sends each request through the
// given client.
package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;

public final class OkHttpCallFactory implements RawCall.Factory {
    private final OkHttpClient client;

    private OkHttpCallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttpCallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        com.squareup.okhttp.RequestBody body = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                request.body().writeTo(buffer.outputStream());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String contentType = request.body().contentType();
            body = com.squareup.okhttp.RequestBody.create(contentType == null ? null : MediaType.parse(contentType), buffer.readByteArray());
        } else if (com.squareup.okhttp.internal.http.HttpMethod.requiresRequestBody(request.method())) {
            body = com.squareup.okhttp.RequestBody.create(null, new byte[0]);
        }
        final com.squareup.okhttp.Call call = client.newCall(builder.method(request.method(), body).build());
        return new RawCall() {
            @Override
            public RawResponse execute() throws IOException {
                final com.squareup.okhttp.Response response = call.execute();
                List<Header> headers = new ArrayList<>();
                for (int k = 0; k < response.headers().size(); k++) {
                    headers.add(new Header(response.headers().name(k), response.headers().value(k)));
                }
                final com.squareup.okhttp.ResponseBody responseBody = response.body();
                return new RawResponse.Builder().url(response.request().urlString()).code(response.code())
                        .reason(response.message()).headers(headers).body(new ResponseBody() {
                            @Override
                            public String contentType() {
                                MediaType type = responseBody.contentType();
                                return type == null ? null : type.toString();
                            }

                            @Override
                            public long contentLength() {
                                try {
                                    return responseBody.contentLength();
                                } catch (IOException e) {
                                    return -1;
                                }
                            }

                            @Override
                            public InputStream source() {
                                try {
                                    return responseBody.byteStream();
                                } catch (IOException e) {
                                    throw new IllegalStateException(e);
                                }
                            }

                            @Override
                            public void close() {
                                try {
                                    responseBody.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }).build();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }
}
