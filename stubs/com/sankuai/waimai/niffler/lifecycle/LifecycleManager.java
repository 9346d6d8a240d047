// Stand-in for the niffler ad SDK's lifecycle manager: keeps the ad screens that are alive.
package com.sankuai.waimai.niffler.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private final List<Activity> activities = new ArrayList<>();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
