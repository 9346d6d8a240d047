/*
 * Measures how long one named load takes and stores the result as a LoadTimeEntity in the cache
 * inherited from AbstractStatisticsEntity. The expected order is init(), then start() to stamp the
 * start, then flagGuiLoadTime() and/or flagTotalLoadTime() to stamp progress, then end() to
 * compute durations and store them. end() does nothing unless start() has run since the last
 * store. After storing, it zeroes all stamps, so a second end() records nothing.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.android.common.performance.statistics.AbstractStatisticsEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingTimeStatistics extends AbstractStatisticsEntity implements ILoadingTimeStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;
    /**
     * Wall-clock stamps in milliseconds, where 0 means not set. end() checks for a startTime of 0
     * to tell that no measurement is open.
     */
    protected long startTime;
    protected long guiLoadTime;
    protected long totalLoadTime;

    public LoadingTimeStatistics(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false,
                "b9a57ebd8374117e1776bcb8b6e63fc8", 6917529027641081856L,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false,
                    "b9a57ebd8374117e1776bcb8b6e63fc8", new Class[]{String.class},
                    Void.TYPE);
        } else {
            this.name = name;
        }
    }

    private void storeLoadingTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "a3c9a8139825a06d933ae470670861f1", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a3c9a8139825a06d933ae470670861f1", new Class[0], Void.TYPE);
        } else if (startTime != 0) {
            // Example: start 1000, GUI 1350 and total 1900 give 350 and 900. A stamp left at 0
            // gives a negative difference, which the clamp turns into 0.
            long gtime = guiLoadTime - startTime;
            long gLoadTime = gtime < 0 ? 0 : gtime;

            long time = totalLoadTime - startTime;
            long totalLoad = time < 0 ? 0 : time;

            LoadTimeEntity entity = new LoadTimeEntity();
            entity.setName(name);
            entity.setGuiLoadTime(gLoadTime);
            entity.setTotalLoadTime(totalLoad);
            // mCache must already be set by init(). The manager calls init() when it creates each
            // instance.
            mCache.addData(entity);

            // Resetting start to 0 closes the measurement, so repeated end() calls store only one
            // entity.
            startTime = 0;
            guiLoadTime = 0;
            totalLoadTime = 0;
        }
    }

    /**
     * Fills the stamps before end() where a subclass measures them itself; this class sets them
     * through its flags, so here it does nothing.
     */
    public void countLoadTime() {
    }

    @Override
    public void end() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "23da507ef81b9a6383643911d4cbe801", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "23da507ef81b9a6383643911d4cbe801", new Class[0], Void.TYPE);
        } else {
            storeLoadingTime();
        }
    }

    /**
     * @start()方法之后第一次调用才生效
     */
    public void flagGuiLoadTime() {
        // The GUI stamp is also copied into totalLoadTime. If flagTotalLoadTime is never called,
        // both durations come out equal. A flagTotalLoadTime stamp taken before this call is
        // overwritten.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "7e7caadaf50dc4eb4912c72e8be8f4ae", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "7e7caadaf50dc4eb4912c72e8be8f4ae", new Class[0], Void.TYPE);
        } else if (guiLoadTime == 0) {
            guiLoadTime = System.currentTimeMillis();
            totalLoadTime = guiLoadTime;
        }
    }

    public void flagTotalLoadTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "34f9a0165552181b6b176cf121addddb", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "34f9a0165552181b6b176cf121addddb", new Class[0], Void.TYPE);
        } else {
            // Unlike the GUI stamp, this one is overwritten on every call, so the last call before
            // end() wins.
            totalLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "b5a25efca18747e7740c5689a569d0a4", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b5a25efca18747e7740c5689a569d0a4", new Class[0], Void.TYPE);
        } else {
            // super.init() must run first because it creates mCache. Calling setJsonKey before it
            // would find no cache.
            super.init();
            mCache.setJsonKey("loadTime");
        }
    }


    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "a4bb0fad8e02566996c741788a784a19", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a4bb0fad8e02566996c741788a784a19", new Class[0], Void.TYPE);
        } else {
            // Restarting discards the stamps of an unfinished measurement: they are cleared here
            // without being stored.
            startTime = System.currentTimeMillis();
            guiLoadTime = 0;
            totalLoadTime = 0;
        }
    }
}
