package com.dianping.picassocontroller.monitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picasso's page metrics: a cost by source and code, and events made of steps, started, added to
 * and sent by key. They go to the Picasso metrics reporter.
 */
public class PicassoMonitor {
    private static PicassoMonitor instance;
    private final Map<String, List<Integer>> events = new HashMap<>();
    private Context context;

    public static synchronized PicassoMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new PicassoMonitor();
        }
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void reportCost(String source, int cost, int code) {
        if (context != null) {
            com.dianping.picassoclient.monitor.PicassoMonitor.obtain(context).pv(0, source, 0, 0, code, 0, 0, cost);
        }
    }

    public synchronized void startEvent(String key) {
        events.put(key, new ArrayList<Integer>());
    }

    public synchronized void addEvent(String key, int step) {
        List<Integer> steps = events.get(key);
        if (steps != null) {
            steps.add(step);
        }
    }

    /**
     * Reports the last step the event reached, with the number of steps as its cost.
     */
    public synchronized void sendEvent(String key) {
        List<Integer> steps = events.remove(key);
        if (steps != null && !steps.isEmpty()) {
            reportCost(key, steps.size(), steps.get(steps.size() - 1));
        }
    }
}
