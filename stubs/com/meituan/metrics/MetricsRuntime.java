// Stand-in for the metrics SDK's runtime: released changes go to the device log.
package com.meituan.metrics;

import android.util.Log;

import java.util.Map;

public final class MetricsRuntime {
    private static final MetricsRuntime INSTANCE = new MetricsRuntime();

    public static MetricsRuntime getInstance() {
        return INSTANCE;
    }

    public void reportChangeRelease(MetricsChangeRelease.ReleaseCallback callback, String code, String message,
            Map<String, String> extras) {
        Log.i("Metrics", "change released: " + code + " " + message + " " + extras);
    }
}
