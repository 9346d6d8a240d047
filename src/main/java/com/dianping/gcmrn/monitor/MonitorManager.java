/*
 * Keeps NSR speed monitors per Activity, keyed by the activity's hashCode, and hands out integer
 * ids so callers can find a monitor later. createMonitor registers one monitor per call,
 * finishMonitors makes every monitor of an activity flush, and onActivityDestroyed flushes them
 * and then drops them. All map access goes through synchronized methods on the one shared
 * instance.
 */
package com.dianping.gcmrn.monitor;

import android.app.Activity;

import com.dianping.gcmrn.ssr.IdGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MonitorManager {

    public static final class SingletonHolder {
        public static MonitorManager INSTANCE = new MonitorManager();
        public static MonitorManager getInstance() {
            return INSTANCE;
        }
    }

    public static MonitorManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public Map<Integer, List<MonitorEntry>> monitorsByActivity;

    public MonitorManager() {
        monitorsByActivity = new HashMap<>();
    }

    /**
     * One activity can hold several monitors, each with its own id from IdGenerator; two
     * activities with equal hashCode share one list.
     */
    public synchronized int createMonitor(Activity activity, String rnUrl) {

        NsrSpeedMonitor monitor = new NsrSpeedMonitor(rnUrl);
        int id = IdGenerator.nextId();
        MonitorEntry entry = new MonitorEntry(monitor, id);

        if (monitorsByActivity.get(activity.hashCode()) == null) {
            monitorsByActivity.put(activity.hashCode(), new ArrayList<MonitorEntry>());
        }

        monitorsByActivity.get(activity.hashCode()).add(entry);

        return id;
    }

    /**
     * Entries stay registered, so a second call runs onFinish again; the buffered steps and match
     * state were already cleared, so it sends only what was recorded since.
     */
    public synchronized void finishMonitors(Activity activity) {
        List<MonitorEntry> monitors = monitorsByActivity.get(activity.hashCode());
        if (monitors != null) {
            for (MonitorEntry entry : monitors) {
                entry.monitor.onFinish();
            }
        }
    }

    public synchronized void onActivityDestroyed(Activity activity) {
        finishMonitors(activity);
        monitorsByActivity.remove(activity.hashCode());
    }

    /**
     * Scans every activity's list in turn; returns null if the id was never issued or its activity
     * has already been destroyed.
     */
    public synchronized NsrSpeedMonitor findMonitor(int id) {
        for (Integer activityModelId : monitorsByActivity.keySet()) {
            List<MonitorEntry> monitors = monitorsByActivity.get(activityModelId);
            if (monitors != null) {
                for (MonitorEntry entry : monitors) {
                    if (entry.id == id) {
                        return entry.monitor;
                    }
                }
            }
        }

        return null;
    }

    public static class MonitorEntry {
        /**
         * 关联的监控实体
         */
        public NsrSpeedMonitor monitor;

        /**
         * 监控号
         */
        public int id;

        public MonitorEntry(NsrSpeedMonitor monitor, int id) {
            this.monitor = monitor;
            this.id = id;
        }
    }

}
