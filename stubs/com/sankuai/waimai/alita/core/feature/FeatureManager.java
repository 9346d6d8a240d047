// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its feature store
package com.sankuai.waimai.alita.core.feature;

/** No business has features here: nothing collects them. */
public class FeatureManager {
    private static final FeatureManager INSTANCE = new FeatureManager();

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public FeatureBiz getFeatureBiz(String bizName) {
        return null;
    }
}
