package com.dianping.nvnetwork;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Shark network library's mock registration: register(url,
 * callback) asks the mock server at url to register this device, setMockEnabled(enabled) turns the mock switch
 * ({@link MockManager}) on or off.
 */
public class MockRegistry {
    private static final MockRegistry INSTANCE = new MockRegistry();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static MockRegistry getInstance() {
        return INSTANCE;
    }

    public void setMockEnabled(boolean enabled) {
        MockManager.getInstance().setMockEnabled(enabled);
    }

    /**
     * Asks on a worker thread and calls back on the main thread: onRegistered() when the server answers 2xx
     * (and a code of 0 where its answer has one), else onRegisterFailed(its message).
     */
    public void register(final String url, final RegisterCallback callback) {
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
                                callback.onRegistered();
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
                        callback.onRegisterFailed(failure);
                    }
                });
            }
        }).start();
    }

    /** Registration result: onRegisterFailed(message) on failure, onRegistered() on success. */
    public interface RegisterCallback {
        void onRegisterFailed(String message);

        void onRegistered();
    }
}
