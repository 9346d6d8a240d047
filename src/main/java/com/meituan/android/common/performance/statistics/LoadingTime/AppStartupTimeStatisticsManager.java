/*
 * Holds one process-wide tracker for app startup time. init creates an AppTimeStatistics keyed by
 * PeriodsTimes.getStartupKey, statisticsEnd has it compute and finish the measurement and then
 * drops it, and release tears everything down, including the singleton itself. Every method first
 * checks PatchProxy.isSupport and, when it reports true, returns whatever
 * PatchProxy.accessDispatch yields instead of running its body. Otherwise the body runs inside a
 * catch that hands any Throwable to PerformanceManager.storeCrash rather than throwing.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  启动时间统计管理类
 */
public class AppStartupTimeStatisticsManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Double-checked locking in getInstance relies on this being volatile, so another thread never
     * sees a partly built instance.
     */
    private static volatile AppStartupTimeStatisticsManager mInstance;
    private volatile AppTimeStatistics mAppTimeStatistics;
    private boolean mInit;

    public static AppStartupTimeStatisticsManager getInstance(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5268, new Class[0], AppStartupTimeStatisticsManager.class)) {
            return (AppStartupTimeStatisticsManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5268, new Class[0], AppStartupTimeStatisticsManager.class);
        }
        // Checked once without the lock for speed and again inside it, so two racing threads still
        // create only one instance.
        if(mInstance == null) {
            synchronized (LoadingTimeStatisticsManager.class){
                if(mInstance == null) {
                    mInstance = new AppStartupTimeStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public static void release(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5269, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5269, new Class[0], Void.TYPE);
            return;
        }
        try {
            AppStartupTimeStatisticsManager appStartupTimeStatisticsManager = getInstance();
            if(appStartupTimeStatisticsManager != null) {
                appStartupTimeStatisticsManager.mInit = false;
                if(appStartupTimeStatisticsManager.mAppTimeStatistics != null) {
                    appStartupTimeStatisticsManager.mAppTimeStatistics.release();
                    appStartupTimeStatisticsManager.mAppTimeStatistics = null;
                }
            }
            // Dropping the singleton means the next getInstance builds a fresh manager with no
            // tracker and mInit false.
            mInstance = null;
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }

    public void init(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5270, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5270, new Class[0], Void.TYPE);
            return;
        }
        try {
            mInit = true;
            // Repeated init calls keep the existing tracker, so the startup key is read only when
            // a new tracker is created; call PeriodsTimes.setStartupKey before that point for the
            // key to take effect.
            if (mAppTimeStatistics == null) {
                mAppTimeStatistics = new AppTimeStatistics(PeriodsTimes.getStartupKey());
                mAppTimeStatistics.init();
            }
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }

    public boolean isInit(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5271, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5271, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return mInit;
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
            return false;
        }
    }

    public void statisticsEnd(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5272, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5272, new Class[0], Void.TYPE);
            return;
        }
        try {
            if(mAppTimeStatistics != null) {
                // countLoadTime runs before end so the timing fields are already filled when the
                // measurement finishes; clearing the field and mInit afterwards lets a later init
                // start a new tracker.
                mAppTimeStatistics.countLoadTime();
                mAppTimeStatistics.end();
                mAppTimeStatistics = null;
                mInit = false;
            }
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }
}
