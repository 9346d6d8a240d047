/*
 * Tracks the app's activities through one lifecycle callback object. init supplies the
 * Application, startWatchingActivities registers the inner wrapper with it, and
 * stopWatchingActivities unregisters it and clears the static name of the last created activity.
 * The wrapper counts activities that are started but not yet stopped. It tells each added
 * ApplicationSwitchMonitor when that count leaves zero (foreground) and when it falls back to zero
 * (background). Most methods first ask PatchProxy.isSupport whether a redirect is set in
 * changeQuickRedirect and, if one is, hand the call to PatchProxy.accessDispatch instead of
 * running their own body.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the simple class name of the most recently created activity, set by onActivityCreated.
     * It is empty before any activity is created and after stopWatchingActivities, and it is not
     * reset when that activity is destroyed.
     */
    public static String _currentAcitivity;
    private static ActivityUtil mInstance;
    private Application mApplication;

    /**
     * Each ActivityUtil instance has one wrapper. The same object is registered and unregistered,
     * and it holds the monitor list, so monitors belong to the instance that added them.
     */
    private ActivityLifecycleCallbacksWrapper callbacks;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bb271df2146c2d8d1409ddd6d4d26dae", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bb271df2146c2d8d1409ddd6d4d26dae", new Class[0], Void.TYPE);
        } else {
            _currentAcitivity = "";
        }
    }

    public ActivityUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bcb7d3b4dd2cc344ce21a49f840c76d4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bcb7d3b4dd2cc344ce21a49f840c76d4", new Class[0], Void.TYPE);
        } else {
            callbacks = new ActivityLifecycleCallbacksWrapper();
        }
    }

    /**
     * Creates an instance on the first call and again after release. A new instance has a new
     * wrapper with an empty monitor list and no Application until init runs.
     */
    public static ActivityUtil getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a94db131238d1689eb4628cf20766bda", 6917529027641081856L, new Class[0], ActivityUtil.class)) {
            return (ActivityUtil) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a94db131238d1689eb4628cf20766bda", new Class[0], ActivityUtil.class);
        }
        if (mInstance == null) {
            mInstance = new ActivityUtil();
        }
        return mInstance;
    }

    /**
     * Only the static reference is dropped. A wrapper registered by the old instance stays
     * registered with the Application unless stopWatchingActivities was called first.
     */
    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9988b9f336b5596b15ec07461a0c70dd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9988b9f336b5596b15ec07461a0c70dd", new Class[0], Void.TYPE);
        } else {
            mInstance = null;
        }
    }

    /**
     * Must run before startWatchingActivities. With no Application, both watch methods only reset
     * the activity name.
     */
    public void init(Application application) {
        mApplication = application;
    }

    public void startWatchingActivities() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a494a3bc6a447e0b791003ccec1b4cc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a494a3bc6a447e0b791003ccec1b4cc", new Class[0], Void.TYPE);
            return;
        }
        // Unregistering first means repeated start calls leave the wrapper registered once, so
        // each lifecycle event reaches it one time. This step also clears the stored activity
        // name.
        stopWatchingActivities();
        if (mApplication != null) {
            mApplication.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void stopWatchingActivities() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d466cac9d414b451537ff2762d2ab1c0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d466cac9d414b451537ff2762d2ab1c0", new Class[0], Void.TYPE);
            return;
        }
        _currentAcitivity = "";
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public void addApplicationSwitchMonitor(ApplicationSwitchMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "d4c3186684825f2bcef5f8cd33511d5a", 6917529027641081856L, new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "d4c3186684825f2bcef5f8cd33511d5a", new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE);
        } else if (monitor != null) {
            callbacks.addApplicationSwitchMonitor(monitor);
        }
    }

    public void removeApplicationSwitchMonitor(ApplicationSwitchMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "21af6f56d816b790d680633d4b1fb12d", 6917529027641081856L, new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "21af6f56d816b790d680633d4b1fb12d", new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE);
        } else if (monitor != null) {
            callbacks.removeApplicationSwitchMonitor(monitor);
        }
    }

    private static final class ActivityLifecycleCallbacksWrapper implements Application.ActivityLifecycleCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<ApplicationSwitchMonitor> mApplicationSwitchMonitors;
        /**
         * Counts activities that are started but not yet stopped. The clamps in the start and stop
         * callbacks keep it at zero or above.
         */
        private short switchCount;

        public ActivityLifecycleCallbacksWrapper() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2aa156ee7e2444c30e507e7640aa96b0", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2aa156ee7e2444c30e507e7640aa96b0", new Class[0], Void.TYPE);
            } else {
                mApplicationSwitchMonitors = new ArrayList<>();
                switchCount = 0;
            }
        }

        /**
         * Only creation updates the shared name. Resuming an existing activity does not change it.
         */
        public final void onActivityCreated(Activity activity, Bundle savedInstanceStatus) {
            if (PatchProxy.isSupport(new Object[]{activity, savedInstanceStatus}, this, changeQuickRedirect, false, "92a373c6418ccaae77f917e80193b093", 6917529027641081856L, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity, savedInstanceStatus}, this, changeQuickRedirect, false, "92a373c6418ccaae77f917e80193b093", new Class[]{Activity.class, Bundle.class}, Void.TYPE);
                return;
            }
            ActivityUtil._currentAcitivity = activity.getClass().getSimpleName();
        }

        public final void onActivityDestroyed(Activity activity) {
        }

        public final void onActivityPaused(Activity activity) {
        }

        public final void onActivityResumed(Activity activity) {
        }

        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        /**
         * Example: activity A starts, the count is 0, monitors hear foreground, and the count
         * becomes 1. B then starts and the count becomes 2. A stops and the count is 1. B stops,
         * the count reaches 0 and monitors hear background.
         */
        public final void onActivityStarted(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "5822f340a29d4f953faf0340062abcc3", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "5822f340a29d4f953faf0340062abcc3", new Class[]{Activity.class}, Void.TYPE);
            } else if (switchCount <= 0) {
                switchCount = 0;
                for (ApplicationSwitchMonitor monitor : mApplicationSwitchMonitors) {
                    monitor.applicationEnterForeground();
                }
                switchCount++;
            } else {
                switchCount++;
            }
        }

        public final void onActivityStopped(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "2474ef864eba235a7d0acb2512fd4f61", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "2474ef864eba235a7d0acb2512fd4f61", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            // The count is decremented before the check, so reaching zero means the last started
            // activity has stopped. A stop with the count already 0 goes to -1, is clamped back to
            // 0 and notifies background again.
            switchCount--;
            if (switchCount <= 0) {
                switchCount = 0;
                for (ApplicationSwitchMonitor monitor : mApplicationSwitchMonitors) {
                    monitor.applicationEnterBackground();
                }
            }
        }

        /**
         * There is no duplicate check here, so a monitor added twice is notified twice per switch.
         * Each remove call takes out one occurrence.
         */
        public final void addApplicationSwitchMonitor(ApplicationSwitchMonitor monitor) {
            if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "e7489a53328e08fbced76302e7ba06c5", 6917529027641081856L, new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "e7489a53328e08fbced76302e7ba06c5", new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE);
            } else if (monitor != null) {
                mApplicationSwitchMonitors.add(monitor);
            }
        }

        public final void removeApplicationSwitchMonitor(ApplicationSwitchMonitor monitor) {
            if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "51b8179b61713888d75e3da89822a60e", 6917529027641081856L, new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "51b8179b61713888d75e3da89822a60e", new Class[]{ApplicationSwitchMonitor.class}, Void.TYPE);
            } else if (monitor != null) {
                mApplicationSwitchMonitors.remove(monitor);
            }
        }
    }
}
