package com.meituan.android.paybase.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

// Stands in for the payment SDK's launch timer: the time from start to stop of a key goes to the
// device log (no metrics backend).
public final class LaunchMetrics {
    private static final Map<String, Long> STARTS = new HashMap<>();

    private LaunchMetrics() {
    }

    public static synchronized void start(String key, String description) {
        STARTS.put(key, SystemClock.elapsedRealtime());
        Log.i("LaunchMetrics", key + " start: " + description);
    }

    public static synchronized void stop(String key) {
        Long start = STARTS.remove(key);
        if (start != null) {
            Log.i("LaunchMetrics", key + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
