// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its feature JSON helper
package com.sankuai.waimai.alita.core.base.util;

import com.sankuai.waimai.alita.core.feature.FeatureQuery;

import org.json.JSONObject;

public class FeatureJsonUtils {
    /** The queried feature of a table, under its key. */
    public static JSONObject queryFeature(JSONObject table, FeatureQuery query) {
        JSONObject result = new JSONObject();
        if (table != null && query != null && table.has(query.featureKey)) {
            try {
                result.put(query.featureKey, table.opt(query.featureKey));
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
