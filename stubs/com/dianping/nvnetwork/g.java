package com.dianping.nvnetwork;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Shark network library's mock registration under its short name: d(url,
 * callback) asks the mock server at url to register this device, b(enabled) turns the mock switch
 * ({@link MockManager}) on or off.
 */
public class g {
    private static final g INSTANCE = new g();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static g a() {
        return INSTANCE;
    }

    public void b(boolean enabled) {
        MockManager.getInstance().setMockEnabled(enabled);
    }

    /** Calls back on a worker thread: b() when the server answers 2xx, else a(message). */
    public void d(final String url, final c callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (okhttp3.Response response = CLIENT.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful()) {
                        MockManager.getInstance().setMockUrl(url);
                        callback.b();
                    } else {
                        callback.a("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    callback.a(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /** Registration result: a(message) on failure, b() on success. */
    public interface c {
        void a(String message);

        void b();
    }
}
