// Stand-in for the metrics SDK's page speed meter: records when each step of a page happened and
// writes the steps to the Android log on report(); no metrics backend.
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpeedMeter {
    private final String page;
    private final long start = SystemClock.elapsedRealtime();
    private final Map<String, Long> steps = new LinkedHashMap<>();

    private SpeedMeter(String page) {
        this.page = page;
    }

    public static SpeedMeter create(Object page) {
        return new SpeedMeter(page == null ? "" : page.getClass().getName());
    }

    /** Milliseconds from creation to this step. */
    public synchronized SpeedMeter recordStep(String step) {
        steps.put(step, SystemClock.elapsedRealtime() - start);
        return this;
    }

    public synchronized void report() {
        Log.d("SpeedMeter", page + " " + steps);
    }
}
