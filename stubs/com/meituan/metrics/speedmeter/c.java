// Stand-in for the metrics SDK's named speed meter under its shrunk name: j starts a meter for a
// name, q records when a step happened and t when it ended (milliseconds from the start, written to the Android log;
// no metrics backend).
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

public class c {
    private final String name;
    private final long start = SystemClock.elapsedRealtime();

    private c(String name) {
        this.name = name;
    }

    public static c j(String name) {
        return new c(name);
    }

    public c q(String step) {
        Log.d("SpeedMeter", name + " " + step + " " + (SystemClock.elapsedRealtime() - start));
        return this;
    }

    /** Ends the meter: its whole time goes to the log. */
    public void t() {
        q("end");
    }
}
