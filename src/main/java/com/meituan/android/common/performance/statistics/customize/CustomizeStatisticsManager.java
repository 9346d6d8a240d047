/*
 * Lazily created, process-wide holder for a single CustomizeStatistics that also tracks whether it
 * has been initialised. Callers get the manager through getInstance, call init once to set up the
 * statistics, and then post records. release clears the flag and drops the shared instance, so the
 * next getInstance builds a fresh manager that needs init again. post does not check the flag, so
 * it forwards even before init.
 */
package com.meituan.android.common.performance.statistics.customize;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class CustomizeStatisticsManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    private static volatile CustomizeStatisticsManager mInstance;
    /**
     * Set by init and cleared by release; it is only read through isInit.
     */
    private boolean mInit;
    private CustomizeStatistics mStatistics;

    /**
     * When a patch handles construction, mStatistics is not assigned here.
     */
    public CustomizeStatisticsManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ef61cf69a40cd9918827d842772996f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ef61cf69a40cd9918827d842772996f", new Class[0], Void.TYPE);
        } else {
            this.mStatistics = new CustomizeStatistics();
        }
    }

    public static CustomizeStatisticsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2b4898a20f6d70134f82b72ae8d8870e", 6917529027641081856L, new Class[0], CustomizeStatisticsManager.class)) {
            return (CustomizeStatisticsManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2b4898a20f6d70134f82b72ae8d8870e", new Class[0], CustomizeStatisticsManager.class);
        }
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating a manager.
        if (mInstance == null) {
            synchronized (CustomizeStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new CustomizeStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6f01686fc212be5df5aac7cea69554a5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6f01686fc212be5df5aac7cea69554a5", new Class[0], Void.TYPE);
            return;
        }
        // getInstance builds a manager if none exists yet; in either case its flag is cleared
        // before the shared field is set to null.
        CustomizeStatisticsManager customizeStatisticsManager = getInstance();
        if (customizeStatisticsManager != null) {
            customizeStatisticsManager.mInit = false;
        }
        mInstance = null;
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6236a2dcbab518c80689366ac5b77dec", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6236a2dcbab518c80689366ac5b77dec", new Class[0], Void.TYPE);
            return;
        }
        this.mStatistics.init();
        this.mInit = true;
    }

    public boolean isInit() {
        return this.mInit;
    }

    public void post(String type, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{type, metrics, tags}, this, changeQuickRedirect, false, "02f28a15cfd03f29db9f4e759a04e3b8", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, metrics, tags}, this, changeQuickRedirect, false, "02f28a15cfd03f29db9f4e759a04e3b8", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else {
            this.mStatistics.post(type, metrics, tags);
        }
    }
}
