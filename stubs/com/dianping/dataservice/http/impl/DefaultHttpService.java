// Stand-in for the data service library's default HTTP service: the request
// goes out through okhttp3; a failure is a response with status -1 and the exception as error.
package com.dianping.dataservice.http.impl;

import android.content.Context;

import com.dianping.dataservice.http.HttpRequest;
import com.dianping.dataservice.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DefaultHttpService implements com.dianping.dataservice.http.HttpService {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public DefaultHttpService(Context context) {
    }

    @Override
    public HttpResponse execSync(HttpRequest request) {
        try {
            Request.Builder builder = new Request.Builder().url(request.url());
            for (com.dianping.apache.http.NameValuePair header : request.headers()) {
                builder.addHeader(header.getName(), header.getValue());
            }
            RequestBody body = null;
            if (request.input() != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = request.input();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = RequestBody.create(null, out.toByteArray());
            }
            try (Response response = CLIENT.newCall(builder.method(request.method(), body).build()).execute()) {
                return new HttpResponse(response.code(), response.body() == null ? new byte[0] : response.body().bytes(), null);
            }
        } catch (Exception e) {
            return new HttpResponse(-1, null, e);
        }
    }
}
