// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the runner of the bundles a business names; no JS engine runs them here, so each fails
package com.sankuai.waimai.alita.core.event.autorunner;

import com.sankuai.waimai.alita.core.tasklistener.TaskListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class AutoRunner {
    private static final AutoRunner INSTANCE = new AutoRunner();
    private final Map<String, String> bundles = new LinkedHashMap<>();

    public static AutoRunner getInstance() {
        return INSTANCE;
    }

    public synchronized void addBundle(String biz, String bundleId) {
        bundles.put(bundleId, biz);
    }

    public void run(TaskListener<String, Boolean, Exception> listener) {
        Map<String, TaskListener.Result<Boolean>> results = new LinkedHashMap<>();
        synchronized (this) {
            for (String bundleId : bundles.keySet()) {
                results.put(bundleId, new TaskListener.Result<>(false, TaskListener.STATUS_FAILED));
            }
            bundles.clear();
        }
        listener.onLoaded(results);
    }
}
