// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its event auto-runner
package com.sankuai.waimai.alita.core.event.autorunner;

import com.sankuai.waimai.alita.bundle.model.BundleModel;

import java.util.HashMap;
import java.util.Map;

/** Keeps the bundles registered to run on events, by business and name; no event runs them here. */
public class AutoRunnerManager {
    private static final AutoRunnerManager INSTANCE = new AutoRunnerManager();
    private final Map<String, BundleModel> bundles = new HashMap<>();
    private final Map<String, String> boundBundles = new HashMap<>();

    public static AutoRunnerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerBundle(String bizName, BundleModel bundle) {
        bundles.put(bizName + "/" + bundle.bundleName, bundle);
    }

    /** Which bundle a business's events run (the auto test binds the one under test). */
    public synchronized void bindBundle(String bizName, String bundleName) {
        boundBundles.put(bizName, bundleName);
    }

    public synchronized void unregisterBundle(String bizName, String bundleName) {
        bundles.remove(bizName + "/" + bundleName);
    }
}
