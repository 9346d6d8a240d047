// Stand-in for the metrics SDK's traffic timer: the time that each tagged step took, summed per tag.
package com.meituan.metrics.traffic.report;

import java.util.HashMap;
import java.util.Map;

public final class TrafficTimer {
    private static final Map<String, Long> TOTALS = new HashMap<>();

    private TrafficTimer() {
    }

    public static synchronized void record(boolean enabled, String tag, long startMillis) {
        if (enabled) {
            Long total = TOTALS.get(tag);
            TOTALS.put(tag, (total == null ? 0 : total) + System.currentTimeMillis() - startMillis);
        }
    }
}
