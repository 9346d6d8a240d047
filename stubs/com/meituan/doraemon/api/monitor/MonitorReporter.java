// Stand-in for the mini-app container's metrics reporter: a metric is built, then sent nowhere.
package com.meituan.doraemon.api.monitor;

import java.util.HashMap;
import java.util.Map;

public final class MonitorReporter {
    private final Map<String, Number> metrics = new HashMap<>();

    public static MonitorReporter create() {
        return new MonitorReporter();
    }

    public MonitorReporter addMetric(String name, Number value) {
        metrics.put(name, value);
        return this;
    }

    public void send() {
    }
}
