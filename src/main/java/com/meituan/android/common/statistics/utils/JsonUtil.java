package com.meituan.android.common.statistics.utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON helpers of the analytics events.
 */
public class JsonUtil {

    /** The map as a JSON object; values that are JSON already stay as they are. */
    public static JSONObject mapToJSONObject(Map<String, Object> map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
