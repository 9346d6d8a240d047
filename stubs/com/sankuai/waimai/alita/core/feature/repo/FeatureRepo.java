// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a feature table
package com.sankuai.waimai.alita.core.feature.repo;

import org.json.JSONObject;

public class FeatureRepo {
    private final String tableName;
    private final JSONObject features = new JSONObject();

    public FeatureRepo(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public JSONObject getFeatureJson() {
        return features;
    }
}
