package com.meituan.android.common.performance.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {

    /**
     * A null map gives an empty object; null values are left out.
     */
    public static JSONObject mapTo2JSONObject(Map<String, Object> map) throws JSONException {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            }
        }
        return json;
    }
}
