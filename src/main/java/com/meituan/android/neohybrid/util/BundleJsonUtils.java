/*
 * Helpers that copy a Bundle into a map and pull the "data" member out of a JSON response string.
 */
package com.meituan.android.neohybrid.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.neohybrid.util.gson.GsonProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BundleJsonUtils {
    // 根据bundle的内容，返回key - value的形式
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        // A null bundle gives an empty map, never null.
        Map<String, Object> result = new HashMap<>();
        if (bundle == null) {
            return result;
        }
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            result.put(key, bundle.get(key));
        }
        return result;
    }

    public static JsonElement parseJsonData(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JsonElement ret = GsonProvider.getGson().fromJson(response, JsonElement.class);
            // Only a top-level object is read. An array, a primitive, a missing "data" key or any
            // parse exception gives null.
            if (ret.isJsonObject()) {
                return ((JsonObject) ret).get("data");
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String jsonDataToString(String response) {

        JsonElement data = parseJsonData(response);
        if (null != data) {
            // For {"code":0,"data":{"a":1}} this returns {"a":1}.
            return data.toString();
        } else {
            return null;
        }
    }
}
