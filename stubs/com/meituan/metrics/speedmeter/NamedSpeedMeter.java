// Stand-in for the metrics SDK's named speed meter: create starts a meter for a
// name, recordStep records when a step happened and end when it ended (milliseconds from the start, written to the Android log;
// no metrics backend).
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

public class NamedSpeedMeter {
    private final String name;
    private final long start = SystemClock.elapsedRealtime();

    private NamedSpeedMeter(String name) {
        this.name = name;
    }

    public static NamedSpeedMeter create(String name) {
        return new NamedSpeedMeter(name);
    }

    public NamedSpeedMeter recordStep(String step) {
        Log.d("SpeedMeter", name + " " + step + " " + (SystemClock.elapsedRealtime() - start));
        return this;
    }

    /** Ends the meter: its whole time goes to the log. */
    public void end() {
        recordStep("end");
    }
}
