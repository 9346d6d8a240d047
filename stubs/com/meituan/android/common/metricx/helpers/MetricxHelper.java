package com.meituan.android.common.metricx.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the metrics SDK's app-state helper: counts started activities and tells the
 * listeners when the app goes to the background.
 */
public final class MetricxHelper {
    private static final MetricxHelper INSTANCE = new MetricxHelper();
    private final List<BackgroundListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int started;

    public interface BackgroundListener {
        void onBackground();
    }

    public static MetricxHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (application != null || app == null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started <= 0) {
                    started = 0;
                    for (BackgroundListener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The flag asks for the current state at once; this stand-in only tells of later changes. */
    public void addBackgroundListener(BackgroundListener listener, boolean notifyNow) {
        listeners.add(listener);
    }
}
