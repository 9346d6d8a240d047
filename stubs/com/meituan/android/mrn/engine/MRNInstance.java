// Stand-in for the React Native container's engine instance: one per React context, holding the
// page's render timings (no JavaScript runs here, so they stay as the container records them).
package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.ReactContext;

import java.util.Map;
import java.util.WeakHashMap;

public class MRNInstance {
    static final Map<ReactContext, MRNInstance> INSTANCES = new WeakHashMap<>();

    private final PerformanceMonitor performanceMonitor = new PerformanceMonitor();

    public MRNInstance(ReactContext context) {
        synchronized (INSTANCES) {
            INSTANCES.put(context, this);
        }
    }

    /** The instance made for the context, or null. */
    public static MRNInstance of(ReactContext context) {
        synchronized (INSTANCES) {
            return INSTANCES.get(context);
        }
    }

    public PerformanceMonitor getPerformanceMonitor() {
        return performanceMonitor;
    }

    public static class PerformanceMonitor {
        private final RenderTimeRecord renderTimeRecord = new RenderTimeRecord();

        public RenderTimeRecord getRenderTimeRecord() {
            return renderTimeRecord;
        }
    }

    public static class RenderTimeRecord {
        public final Timing timing = new Timing();
    }

    /** Milliseconds from the page's start to its first screen and to its first interaction. */
    public static class Timing {
        public double fsRenderTime;
        public float interactionTime;
    }
}
