/*
 * Process-wide registry that maps a string key to one LoadingTimeStatistics and forwards start,
 * flag and end calls to it. Entries are created on first use, initialised, and inserted with
 * putIfAbsent, so concurrent callers end up with the same instance. init() marks the manager ready
 * and creates a Handler on the main looper. The GUI flag is posted through that Handler, so it
 * runs on the main thread and is dropped if init() has not run. The static release() ends every
 * entry, releases one, and clears the singleton.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadingTimeStatisticsManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked creation in getInstance() publishes a fully built object.
     * release() sets it back to null.
     */
    private static volatile LoadingTimeStatisticsManager mInstance;
    /**
     * GUI flags are applied on the main thread while the other calls run on the caller's thread,
     * so this map is shared across threads.
     */
    private ConcurrentHashMap<String, LoadingTimeStatistics> mStatisticsHashMap;
    /**
     * Set by init() and cleared by release(). It is read only through isInit().
     */
    private boolean mInit;
    /**
     * Null until init(). statisticsFlagGuiLoadTime checks it and skips the flag while it is null.
     */
    private Handler mHandler;

    public LoadingTimeStatisticsManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "209c70f1b05afc8c23818be22cce6e45", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "209c70f1b05afc8c23818be22cce6e45", new Class[0], Void.TYPE);
        } else {
            mStatisticsHashMap = new ConcurrentHashMap<>();
        }
    }

    public static LoadingTimeStatisticsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "a6fcd5781e4d2d75d2a2477b3d1a3996", 6917529027641081856L, new Class[0],
                LoadingTimeStatisticsManager.class)) {
            return (LoadingTimeStatisticsManager) PatchProxy.accessDispatch(new Object[0],
                    null, changeQuickRedirect, true, "a6fcd5781e4d2d75d2a2477b3d1a3996",
                    new Class[0], LoadingTimeStatisticsManager.class);
        } else {
            // The unsynchronised check keeps the common path lock-free. The inner check stops two
            // threads that both saw null from building two managers.
            if (mInstance == null) {
                synchronized (LoadingTimeStatisticsManager.class) {
                    if (mInstance == null) {
                        mInstance = new LoadingTimeStatisticsManager();
                    }
                }
            }
            return mInstance;
        }
    }

    private LoadingTimeStatistics getLoadingTimeStatistics(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false,
                "480b51fccd1a977d051b187a4673943e", 6917529027641081856L,
                new Class[]{String.class}, LoadingTimeStatistics.class)) {
            return (LoadingTimeStatistics) PatchProxy.accessDispatch(
                    new Object[]{key}, this, changeQuickRedirect, false,
                    "480b51fccd1a977d051b187a4673943e", new Class[]{String.class},
                    LoadingTimeStatistics.class);
        } else {
            LoadingTimeStatistics statistics = mStatisticsHashMap.get(key);
            // If two threads miss at once, each builds and initialises its own temp, but
            // putIfAbsent keeps only the first. The other thread gets the stored instance back,
            // and its temp is dropped after init() has already registered a cache under the shared
            // class-name key.
            if (statistics == null) {
                LoadingTimeStatistics temp = new LoadingTimeStatistics(key);
                temp.init();
                statistics = mStatisticsHashMap.putIfAbsent(key, temp);
                // putIfAbsent returns null when this thread's temp was the one inserted, so temp
                // is the live instance.
                if (statistics == null) {
                    statistics = temp;
                }
            }
            return statistics;
        }
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "5b707a6eefeea2362fcf53280ed9052d", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "5b707a6eefeea2362fcf53280ed9052d", new Class[0], Void.TYPE);
        } else {
            // getInstance() creates a manager if none exists. With no manager, release() therefore
            // builds one, finds no entries and clears it again.
            LoadingTimeStatisticsManager manager = getInstance();
            if (manager != null) {
                manager.mInit = false;
                LoadingTimeStatistics lts = null;
                for (Map.Entry<String, LoadingTimeStatistics> entry : manager.mStatisticsHashMap
                        .entrySet()) {
                    lts = entry.getValue();
                    // end() stores any open measurement into the cache before teardown.
                    lts.end();
                }

                // lts holds the last entry visited. Every entry is a LoadingTimeStatistics with
                // the same class-name key, so releasing one removes that shared key from
                // CacheManagerFactory.
                if (lts != null) {
                    lts.release();
                }
            }

            // Clearing the singleton drops the map with it. The next getInstance() starts with no
            // entries and mInit false.
            mInstance = null;
        }
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "f1a2ac34f29b123135e9b24ad6dc28e8", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f1a2ac34f29b123135e9b24ad6dc28e8", new Class[0], Void.TYPE);
        } else {
            mInit = true;
            // A main-looper Handler makes runnables posted through it run on the main thread
            // whatever thread the caller is on.
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public boolean isInit() {
        return mInit;
    }

    public void statisticsEnd(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false,
                "5b8239975899202db0377468e24bfc88", 6917529027641081856L,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false,
                    "5b8239975899202db0377468e24bfc88", new Class[]{String.class},
                    Void.TYPE);
        } else {
            // Creates the entry if it is missing. A fresh entry has startTime 0, so its end()
            // stores nothing.
            getLoadingTimeStatistics(key).end();
        }
    }

    public void statisticsFlagGuiLoadTime(final String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false,
                "9c619be9af6b1a41f47c38896bd29705", 6917529027641081856L,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false,
                    "9c619be9af6b1a41f47c38896bd29705", new Class[]{String.class},
                    Void.TYPE);
        } else {
            if (mHandler != null) {
                // Posting defers the stamp until the main thread runs this Runnable. The recorded
                // time is when the queue reaches it, not when this method was called.
                mHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                                false, "220496cbde20ddbf017cd878329dc9e3",
                                6917529027641081856L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                                    false, "220496cbde20ddbf017cd878329dc9e3", new Class[0],
                                    Void.TYPE);
                        } else {
                            getLoadingTimeStatistics(key).flagGuiLoadTime();
                        }
                    }
                });
            }
        }
    }

    public void statisticsFlagTotalLoadTime(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false,
                "36a441b86c3c723bc7930bd7e3d8bbe3", 6917529027641081856L,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false,
                    "36a441b86c3c723bc7930bd7e3d8bbe3", new Class[]{String.class},
                    Void.TYPE);
        } else {
            // Runs immediately on the caller's thread, unlike the GUI flag, which is posted.
            getLoadingTimeStatistics(key).flagTotalLoadTime();
        }
    }

    public void statisticsStart(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false,
                "99e13f066558ad750d8ca43a1a9308b0", 6917529027641081856L,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false,
                    "99e13f066558ad750d8ca43a1a9308b0", new Class[]{String.class},
                    Void.TYPE);
        } else {
            // start() stamps the start time and clears the GUI and total stamps for this key.
            getLoadingTimeStatistics(key).start();
        }
    }
}
