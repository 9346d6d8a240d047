/*
 * Keeps one FpsStatistics per name in a concurrent map, each created and initialised on first use,
 * and offers start and end calls that look them up by name. The manager itself is a lazily created
 * singleton. release stops every tracked statistics and clears the singleton reference, so the
 * next getInstance builds a new, empty manager.
 */
package com.meituan.android.common.performance.statistics.fps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FpsStatisticsManager {
    private static volatile FpsStatisticsManager mInstance;
    private boolean mInit;
    private ConcurrentHashMap<String, FpsStatistics> mStatisticsHashMap;

    public FpsStatisticsManager() {
        mStatisticsHashMap = new ConcurrentHashMap<>();
    }

    private FpsStatistics getFpsStatistics(String name) {
        FpsStatistics statistics = mStatisticsHashMap.get(name);
        if (statistics == null) {
            FpsStatistics newStatistics = new FpsStatistics(name);
            newStatistics.init();
            // putIfAbsent keeps a single instance per name when two threads race; the losing
            // thread drops its new object and returns the stored one.
            statistics = mStatisticsHashMap.putIfAbsent(name, newStatistics);
            if (statistics == null) {
                statistics = newStatistics;
            }
        }
        return statistics;
    }

    public static FpsStatisticsManager getInstance() {
        // Double-checked locking; the volatile field makes the published instance visible to other
        // threads.
        if (mInstance == null) {
            synchronized (FpsStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new FpsStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public static void release() {
        FpsStatisticsManager manager = getInstance();
        if (manager != null) {
            manager.mInit = false;
            FpsStatistics statistics = null;
            for (Map.Entry<String, FpsStatistics>
                    entry : manager.mStatisticsHashMap.entrySet()) {
                statistics = entry.getValue();
                statistics.stop();
            }
            if (statistics != null) {
                statistics.release();
            }
        }
        mInstance = null;
    }

    public void init() {
        // Called only for its side effect of obtaining the FpsInfo singleton; the result is
        // unused.
        FpsInfo.getInstance();
        mInit = true;
    }

    public boolean isInit() {
        return mInit;
    }

    public void statisticsEnd(String name) {
        getFpsStatistics(name).stop();
    }

    public void statisticsStart(String name) {
        statisticsStart(name, 0);
    }

    public void statisticsStart(String name, int second) {
        FpsStatistics fpsStatistics = getFpsStatistics(name);
        // Seconds become a frame limit at 60 frames per second, e.g. 5 gives 300; 0 or less sets
        // no limit, so only statisticsEnd ends the measurement.
        fpsStatistics.setInspectCount(second <= 0 ? null : second * 60);
        fpsStatistics.start();
    }
}
