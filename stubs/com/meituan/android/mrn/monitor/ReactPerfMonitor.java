// Stand-in for the React Native container's performance monitor of an engine's context: tags
// added for its report are kept (there is no metrics backend).
package com.meituan.android.mrn.monitor;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ReactPerfMonitor {
    private static final Map<ReactApplicationContext, ReactPerfMonitor> MONITORS = new WeakHashMap<>();
    private final Map<String, String> tags = new HashMap<>();

    public static ReactPerfMonitor forContext(ReactApplicationContext context) {
        if (context == null) {
            return null;
        }
        synchronized (MONITORS) {
            ReactPerfMonitor monitor = MONITORS.get(context);
            if (monitor == null) {
                monitor = new ReactPerfMonitor();
                MONITORS.put(context, monitor);
            }
            return monitor;
        }
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }
}
