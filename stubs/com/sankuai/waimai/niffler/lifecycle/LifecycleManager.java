// Stand-in for the niffler ad SDK's lifecycle manager: follows the ad screens registered with it and
// tells the host's lifecycle callbacks when one starts or stops.
package com.sankuai.waimai.niffler.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private final List<Activity> activities = new ArrayList<>();
    private NifflerLifecycleCallbacks callbacks;

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void setCallbacks(NifflerLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void register(Activity activity) {
        if (activities.isEmpty()) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        if (activities.remove(activity) && activities.isEmpty()) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (callbacks != null && activities.contains(activity)) {
            callbacks.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (callbacks != null && activities.contains(activity)) {
            callbacks.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
