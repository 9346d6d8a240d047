/*
 * Manages one lazily created, process-wide traffic statistics session and passes lifecycle calls
 * to a TrafficStatistics object. init() builds and starts that object and sets mInit. Only after
 * that do statisticsStart, statisticsFlagTraffic, statisticsEnd and reportPictureTraffic forward
 * their calls. release() tears the session down and drops the singleton. Every public method first
 * checks PatchProxy, and if a redirect is installed it hands the call over and skips its own body.
 * Any Throwable is passed to PerformanceManager.storeCrash instead of reaching the caller.
 */
package com.meituan.android.common.performance.statistics.traffic;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TrafficStatisticsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile TrafficStatisticsManager mInstance;
    /**
     * True only after TrafficStatistics.init() has returned without throwing; the forwarding
     * methods check it before doing anything.
     */
    private boolean mInit;
    private TrafficStatistics mStatistics;

    public static TrafficStatisticsManager getInstance() {
        // When PatchProxy reports a redirect for this method, its dispatched result is returned
        // and the lazy creation below never runs.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5199, new Class[0], TrafficStatisticsManager.class)) {
            return (TrafficStatisticsManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5199, new Class[0], TrafficStatisticsManager.class);
        }
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (TrafficStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new TrafficStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5200, new Class[0], Void.TYPE);
            return;
        }
        // mInit is cleared before the statistics object is released, so guarded calls on a
        // reference someone still holds do nothing. Nulling mInstance makes the next getInstance
        // build a new, uninitialised manager.
        try {
            if (mInstance != null) {
                mInstance.mInit = false;
                if (mInstance.mStatistics != null) {
                    mInstance.mStatistics.release();
                }
            }
            mInstance = null;
        } catch (Throwable th) {
            PerformanceManager.storeCrash(th, "perf", false);
        }
    }

    /**
     * Builds a new TrafficStatistics on each call. If its init() throws, mStatistics is already
     * assigned but mInit stays false, so all forwarding calls stay inactive.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5201, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5201, new Class[0], Void.TYPE);
            return;
        }
        try {
            this.mStatistics = new TrafficStatistics();
            this.mStatistics.init();
            this.mInit = true;
        } catch (Throwable th) {
            PerformanceManager.storeCrash(th, "perf", false);
        }
    }

    public boolean isInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5202, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5202, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.mInit;
        } catch (Throwable th) {
            PerformanceManager.storeCrash(th, "perf", false);
            return false;
        }
    }

    public void statisticsStart(String activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 5203, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 5203, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // Both checks are needed: mInit may be false after a failed init, and mStatistics is
            // null if init was never called.
            if (this.mInit && this.mStatistics != null) {
                this.mStatistics.start();
                this.mStatistics.setActivity(activity);
            }
        } catch (Throwable th) {
            PerformanceManager.storeCrash(th, "perf", false);
        }
    }

    public void statisticsFlagTraffic(String flags) {
        if (PatchProxy.isSupport(new Object[]{flags}, this, changeQuickRedirect, false, 5204, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flags}, this, changeQuickRedirect, false, 5204, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            if (this.mInit && this.mStatistics != null) {
                this.mStatistics.trafficFlag(flags);
            }
        } catch (Throwable th) {
            PerformanceManager.storeCrash(th, "perf", false);
        }
    }

    public void statisticsEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5205, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5205, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Skipped silently when not initialised, so an end without a matching start or init
            // causes no error.
            if (this.mInit && this.mStatistics != null) {
                this.mStatistics.stop();
            }
        } catch (Throwable th) {
            PerformanceManager.storeCrash(th, "perf", false);
        }
    }

    public void reportPictureTraffic(String type, int concurrent, String webp) {
        if (PatchProxy.isSupport(new Object[]{type, Integer.valueOf(concurrent), webp}, this, changeQuickRedirect, false, 5206, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, Integer.valueOf(concurrent), webp}, this, changeQuickRedirect, false, 5206, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        try {
            // Checks only mInit, not mStatistics, because picture traffic goes to the separate
            // TrafficPictureCalculator singleton rather than this session's TrafficStatistics.
            if (this.mInit) {
                TrafficPictureCalculator.getInstance().postTraffic(type, concurrent, webp);
            }
        } catch (Throwable th) {
            PerformanceManager.storeCrash(th, "perf", false);
        }
    }
}
