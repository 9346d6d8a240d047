// Stand-in for the clipper SDK's metrics reporter: no metrics backend, so values go to the log.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MetricsReporter {
    private static final MetricsReporter INSTANCE = new MetricsReporter();

    public static MetricsReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(String key, float value) {
        report(key, value, null);
    }

    public void report(String key, float value, Map<String, ?> tags) {
        Log.i("MetricsReporter", key + "=" + value + " " + tags);
    }
}
