// Stand-in for the Neo framework's speed reporter: it times the named steps of each identifier
// from its start and, with no monitoring backend, writes them to the Android log on report.
package com.meituan.android.neohybrid.report;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MetricsReporter {
    private static final Map<String, Long> STARTS = new HashMap<>();
    private static final Map<String, Map<String, Long>> STEPS = new HashMap<>();

    private MetricsReporter() {
    }

    public static synchronized void start(String identifier, String step) {
        STARTS.put(identifier, SystemClock.elapsedRealtime());
        STEPS.put(identifier, new LinkedHashMap<String, Long>());
        step(identifier, step);
    }

    public static synchronized void step(String identifier, String step) {
        Long start = STARTS.get(identifier);
        if (start != null) {
            STEPS.get(identifier).put(step, SystemClock.elapsedRealtime() - start);
        }
    }

    public static synchronized void report(String identifier) {
        Map<String, Long> steps = STEPS.remove(identifier);
        STARTS.remove(identifier);
        if (steps != null) {
            Log.i("MetricsReporter", identifier + " " + steps);
        }
    }
}
