// Stand-in for the React Native container's HTTP request module, over the
// served okhttp3. sendRequest performs a request described by JSON (as pages send it): baseURL and url (an
// absolute url stands alone), method (GET, POST with form data, POST_JSON with data as JSON),
// params as the query, headers; the result is {"status": HTTP status, "data": the JSON answer}.
// A failure gives the HTTP status (or -1 without an answer) as its code. Callbacks run on the
// main thread.
package com.meituan.android.mrn.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.mrn.module.utils.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestModule {
    static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpRequestModule(Context context) {
    }

    public void sendRequest(final JSONObject request, final RequestCallback callback) {
        final Request httpRequest;
        try {
            httpRequest = build(request);
        } catch (RuntimeException e) {
            main.post(() -> callback.onFailure("-1", e, request));
            return;
        }
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure("-1", e, request));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                final String text = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    if (!response.isSuccessful()) {
                        callback.onFailure(String.valueOf(status), new IOException("HTTP " + status), request);
                        return;
                    }
                    try {
                        JSONObject result = new JSONObject();
                        result.put("status", status);
                        result.put("data", new JSONObject(text));
                        callback.onSuccess(result);
                    } catch (JSONException e) {
                        callback.onFailure(String.valueOf(status), e, request);
                    }
                });
            }
        });
    }

    static Request build(JSONObject request) {
        String url = request.optString("url", "");
        String base = request.optString("baseURL", "");
        HttpUrl target = HttpUrl.parse(url.startsWith("http") ? url : base + (base.endsWith("/") && url.startsWith("/") ? url.substring(1) : url));
        if (target == null) {
            throw new IllegalArgumentException("no valid url: " + base + url);
        }
        HttpUrl.Builder urlBuilder = target.newBuilder();
        JSONObject params = request.optJSONObject("params");
        for (Iterator<String> keys = params == null ? null : params.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            urlBuilder.addQueryParameter(key, params.optString(key));
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        JSONObject headers = request.optJSONObject("headers");
        for (Iterator<String> keys = headers == null ? null : headers.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            builder.header(key, headers.optString(key));
        }
        String method = request.optString("method", "GET").toUpperCase();
        JSONObject data = request.optJSONObject("data");
        if ("POST_JSON".equals(method)) {
            builder.post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    data == null ? "{}" : data.toString()));
        } else if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Iterator<String> keys = data == null ? null : data.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                form.add(key, data.optString(key));
            }
            builder.post(form.build());
        }
        return builder.build();
    }
}
