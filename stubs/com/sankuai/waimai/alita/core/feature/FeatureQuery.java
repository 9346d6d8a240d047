// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a feature query
package com.sankuai.waimai.alita.core.feature;

public class FeatureQuery {
    public String bizName;
    public String tableKey;
    public String featureKey;
}
