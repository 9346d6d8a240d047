package com.dianping.nvnetwork;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Shark network library's mock registration under its short name: d(url,
 * callback) asks the mock server at url to register this device, b(enabled) turns the mock switch
 * ({@link MockManager}) on or off.
 */
public class g {
    private static final g INSTANCE = new g();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static g a() {
        return INSTANCE;
    }

    public void b(boolean enabled) {
        MockManager.getInstance().setMockEnabled(enabled);
    }

    /**
     * Asks on a worker thread and calls back on the main thread: b() when the server answers 2xx
     * (and a code of 0 where its answer has one), else a(its message).
     */
    public void d(final String url, final c callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try (okhttp3.Response response = CLIENT.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                    JsonObject answer = null;
                    try {
                        JsonElement body = JsonParser.parseString(response.body().string());
                        answer = body.isJsonObject() ? body.getAsJsonObject() : null;
                    } catch (RuntimeException notJson) {
                        // an answer without a code
                    }
                    if (response.isSuccessful() && (answer == null || !answer.has("code") || answer.get("code").getAsInt() == 0)) {
                        MockManager.getInstance().setMockUrl(url);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.b();
                            }
                        });
                        return;
                    }
                    message = answer != null && answer.has("message") ? answer.get("message").getAsString() : "HTTP " + response.code();
                } catch (Exception e) {
                    message = String.valueOf(e.getMessage());
                }
                final String failure = message;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(failure);
                    }
                });
            }
        }).start();
    }

    /** Registration result: a(message) on failure, b() on success. */
    public interface c {
        void a(String message);

        void b();
    }
}
