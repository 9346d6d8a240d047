// Stand-in for the metrics SDK's manager: the app's launch steps, timed by one speed meter (which
// writes them to the log on report()); no metrics backend.
package com.meituan.metrics;

import com.meituan.metrics.speedmeter.SpeedMeter;

public class MetricsManager {
    private static final MetricsManager INSTANCE = new MetricsManager();
    private final SpeedMeter launch = SpeedMeter.create(this);

    public static MetricsManager getInstance() {
        return INSTANCE;
    }

    public SpeedMeter recordStep(String step) {
        return launch.recordStep(step);
    }
}
