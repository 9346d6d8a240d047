/*
 * A process-wide singleton: init creates the shared engine once, attach collects containers
 * without duplicates, dispatchLifecycle keeps each app id's latest event and drops a program's
 * containers on unload, and the Reporter logs launches. The manager's methods lock on the instance
 * and the Reporter's on itself, and both getters hand out copies.
 */
package com.meituan.flutter.plugins.fmp.core;

import android.app.Application;

import com.meituan.flutter.plugins.fmp.interfaces.FmpContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Holds the one Flutter engine that the mini-programs' containers share, the containers that run,
 * each mini-program's last lifecycle event, and the launch reports.
 */
public final class FmpManager {
    private static final FmpManager INSTANCE = new FmpManager();
    private final List<FmpContainer> containers = new ArrayList<>();
    private final Map<String, LifecycleEvent> lifecycles = new HashMap<>();
    private final Reporter reporter = new Reporter();
    /**
     * Null until init runs, so getFlutterEngine returns null before then.
     */
    private FlutterEngine flutterEngine;

    public static FmpManager getInstance() {
        return INSTANCE;
    }

    public synchronized FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public synchronized void init(Application application) {
        // A second init keeps the first engine and ignores the application it is given.
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(application);
        }
    }

    public Reporter getReporter() {
        return reporter;
    }

    public synchronized void attach(FmpContainer container) {
        // contains uses equals, so a container attached twice is kept once.
        if (!containers.contains(container)) {
            containers.add(container);
        }
    }

    public synchronized List<FmpContainer> getContainers() {
        return new ArrayList<>(containers);
    }

    /** Records the event for the mini-program; on unload its containers are let go. */
    public synchronized void dispatchLifecycle(LifecycleEvent event, FmpAppConfig config) {
        // Only the latest event per app id is kept; after OnUnload a lookup returns OnUnload, not
        // null.
        lifecycles.put(config.getAppId(), event);
        if (event == LifecycleEvent.OnUnload) {
            // Iterates a copy so that removing from the live list does not throw
            // ConcurrentModificationException.
            for (FmpContainer container : new ArrayList<>(containers)) {
                // Compares by identity: only containers holding this very config object are
                // removed, not ones with an equal but distinct config.
                if (container.getConfig() == config) {
                    containers.remove(container);
                }
            }
        }
    }

    public synchronized LifecycleEvent getLifecycle(String appId) {
        return lifecycles.get(appId);
    }

    /** Keeps each launch of a mini-program with its parameters (start time, preloaded engine). */
    public static final class Reporter {
        private final List<Map<String, Object>> launches = new ArrayList<>();

        public synchronized void report(FmpConfig config, Map<String, Object> params) {
            // Copies params so later caller changes do not alter the record; e.g. {startTime=5}
            // for app "a" becomes {startTime=5, appId=a}, and any "appId" in params is
            // overwritten.
            Map<String, Object> launch = new HashMap<>(params);
            launch.put("appId", config.getAppId());
            launches.add(launch);
        }

        public synchronized List<Map<String, Object>> getLaunches() {
            return new ArrayList<>(launches);
        }
    }
}
