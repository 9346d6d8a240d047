// The app's activity stack (its package holds no file of the first commit, so it stands with the
// stand-ins): the activities that are alive, in start order, and whether one is in front. The app's
// start registers it once with init().
package com.meituan.android.phoenix.atom.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
    /** An activity of the app is resumed. */
    public static volatile boolean resumed;
    private static final List<WeakReference<Activity>> STACK = new ArrayList<>();
    /** The application whose activities are kept (one a process; each test boots a new one). */
    private static Application registered;

    private ActivityStack() {
    }

    public static synchronized void init(Application application) {
        if (registered == application) {
            return;
        }
        registered = application;
        STACK.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ActivityStack.class) {
                    STACK.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityStack.class) {
                    for (int i = STACK.size() - 1; i >= 0; i--) {
                        Activity a = STACK.get(i).get();
                        if (a == null || a == activity) {
                            STACK.remove(i);
                        }
                    }
                }
            }
        });
    }

    public static synchronized int getCount() {
        int count = 0;
        for (WeakReference<Activity> ref : STACK) {
            if (ref.get() != null) {
                count++;
            }
        }
        return count;
    }

    public static int getActivityCount() {
        return getCount();
    }

    /** The activity started last that is still alive, or null. */
    public static synchronized Activity getTopActivity() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every activity that is still alive. */
    public static void finishAll() {
        List<Activity> alive = new ArrayList<>();
        synchronized (ActivityStack.class) {
            for (WeakReference<Activity> ref : STACK) {
                if (ref.get() != null) {
                    alive.add(ref.get());
                }
            }
        }
        for (Activity activity : alive) {
            activity.finish();
        }
    }

    /** Like getTopActivity, skipping activities that are finishing. */
    public static synchronized Activity getTopActivitySafe() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The activities that are still alive, in start order. */
    public static synchronized List<Activity> getActivities() {
        List<Activity> alive = new ArrayList<>();
        for (WeakReference<Activity> ref : STACK) {
            if (ref.get() != null) {
                alive.add(ref.get());
            }
        }
        return alive;
    }
}
