// Stand-in for the network library's okhttp3 call factory: sends each request through the given
// okhttp3 client.
package com.sankuai.meituan.retrofit2.callfactory.okhttp3;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okio.Buffer;

public final class OkHttp3CallFactory implements RawCall.Factory {
    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttp3CallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        okhttp3.RequestBody body = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                request.body().writeTo(buffer.outputStream());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String contentType = request.body().contentType();
            body = okhttp3.RequestBody.create(contentType == null ? null : MediaType.parse(contentType), buffer.readByteArray());
        } else if (okhttp3.internal.http.HttpMethod.requiresRequestBody(request.method())) {
            body = okhttp3.RequestBody.create(null, new byte[0]);
        }
        final okhttp3.Call call = client.newCall(builder.method(request.method(), body).build());
        return new RawCall() {
            @Override
            public RawResponse execute() throws IOException {
                final okhttp3.Response response = call.execute();
                List<Header> headers = new ArrayList<>();
                for (int k = 0; k < response.headers().size(); k++) {
                    headers.add(new Header(response.headers().name(k), response.headers().value(k)));
                }
                final okhttp3.ResponseBody responseBody = response.body();
                return new RawResponse.Builder().url(response.request().url().toString()).code(response.code())
                        .reason(response.message()).headers(headers).body(new ResponseBody() {
                            @Override
                            public String contentType() {
                                MediaType type = responseBody.contentType();
                                return type == null ? null : type.toString();
                            }

                            @Override
                            public long contentLength() {
                                return responseBody.contentLength();
                            }

                            @Override
                            public InputStream source() {
                                return responseBody.byteStream();
                            }

                            @Override
                            public void close() {
                                responseBody.close();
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
