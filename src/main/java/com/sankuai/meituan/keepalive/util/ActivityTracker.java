/*
 * Keeps weak references to the most recently resumed and most recently stopped activity, and
 * passes every app-wide activity lifecycle callback on to a list of listeners.
 * registerActivityCallbacks must be called with the Application before any tracking happens. After
 * that, each event goes to every entry of lifecycleListeners in list order. The built-in
 * ActivityStateTracker, added when the class loads, is the listener that updates the two
 * references. isLeavingApp compares those references and skips activity classes whose names are in
 * the ignore list.
 */
package com.sankuai.meituan.keepalive.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {

    /**
     * Weak references let finished activities be garbage collected. A null field and a cleared
     * reference both read as no activity through the getters.
     */
    public static WeakReference<Activity> stoppedActivity;
    public static WeakReference<Activity> resumedActivity;
    /**
     * Copy-on-write, so listeners can be added while a dispatch loop is iterating. A loop already
     * in progress keeps its snapshot and does not see the new entry.
     */
    public static CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    /**
     * Holds fully qualified class names, in the form getClass().getName() returns, for
     * isLeavingApp to compare against.
     */
    public static CopyOnWriteArrayList<String> ignoredActivityNames = new CopyOnWriteArrayList<>();

    static {
        // Added at class load, so state tracking runs first for each event, ahead of any listener
        // added later.
        lifecycleListeners.add(new ActivityStateTracker());
    }

    public static Activity getResumedActivity() {
        if (resumedActivity == null) {
            return null;
        }
        return resumedActivity.get();
    }

    public static Activity getStoppedActivity() {
        if (stoppedActivity == null) {
            return null;
        }
        return stoppedActivity.get();
    }

    /**
     * Returns false when both references point at the same activity. For example, when the app
     * goes to the background, A is stopped while still recorded as resumed. If B then resumes
     * after A stops, resumed is B and stopped is A, so the result is true unless B's class name is
     * ignored.
     */
    public static boolean isLeavingApp() {
        Activity resumed = getResumedActivity();
        return resumed != null
                && resumed != getStoppedActivity()
                && !ignoredActivityNames.contains(resumed.getClass().getName());
    }

    /**
     * Each call registers a new callback object, so calling this twice delivers every event twice
     * to each listener.
     */
    public static void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                for (LifecycleListener listener : lifecycleListeners) {
                    listener.onActivityCreated(activity, bundle);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (LifecycleListener listener : lifecycleListeners) {
                    listener.onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (LifecycleListener listener : lifecycleListeners) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (LifecycleListener listener : lifecycleListeners) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (LifecycleListener listener : lifecycleListeners) {
                    listener.onActivityStopped(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                for (LifecycleListener listener : lifecycleListeners) {
                    listener.onActivitySaveInstanceState(activity, bundle);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (LifecycleListener listener : lifecycleListeners) {
                    listener.onActivityDestroyed(activity);
                }
            }
        });
    }

    /**
     * A no-op base class, so subclasses override only the callbacks they need.
     */
    public static class LifecycleListener
            implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    public static class ActivityStateTracker
            extends LifecycleListener {
        @Override
        public void onActivityResumed(Activity activity) {
            // If the activity now resumed is the one last recorded as stopped, it has come back to
            // the front, so the stopped record is cleared.
            setResumedActivity(new WeakReference <>(activity));
            if (getResumedActivity() == getStoppedActivity()) {
                setStoppedActivity(null);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            setStoppedActivity(new WeakReference <>(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Any destroyed activity clears the stopped record. The resumed record is cleared only
            // if it points at this activity.
            setStoppedActivity(null);
            if (getResumedActivity() == activity) {
                setResumedActivity(null);
            }
        }
    }

    /**
     * Uses a raw WeakReference, so the referent is not type-checked as an Activity. The argument
     * is returned unchanged, and passing null clears the field.
     */
    public static WeakReference setResumedActivity(
            WeakReference weakReference) {
        resumedActivity = weakReference;
        return weakReference;
    }

    public static WeakReference setStoppedActivity(
            WeakReference weakReference) {
        stoppedActivity = weakReference;
        return weakReference;
    }

    public static void addIgnoredActivity(String activityName) {
        ignoredActivityNames.add(activityName);
    }

    /**
     * Null is ignored even though the parameter is annotated. Duplicates are not filtered, so a
     * listener added twice receives each event twice.
     */
    public static void addLifecycleListener(@NonNull LifecycleListener listener) {
        if (listener == null) {
            return;
        }
        lifecycleListeners.add(listener);
    }

    /**
     * Returns the live list rather than a copy. Anything added through it takes part in later
     * dispatches.
     */
    public static CopyOnWriteArrayList getLifecycleListeners() {
        return lifecycleListeners;
    }
}
