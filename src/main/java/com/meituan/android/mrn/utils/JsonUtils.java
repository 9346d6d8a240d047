/*
 * Converts between React bridge maps and JSON text using Gson, passing through plain Java maps in
 * both directions.
 */
package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns the bridge's maps into JSON and back.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJsonString(ReadableMap map) {
        // A null map serializes to the JSON text "null".
        return new Gson().toJson(map == null ? null : map.toHashMap());
    }

    public static WritableMap toWritableMap(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // Gson reads JSON numbers into a raw Map as doubles, so an integer 5 comes back as 5.0 in
        // the bridge map.
        return Arguments.makeNativeMap(new Gson().<Map<String, Object>>fromJson(json.toString(), Map.class));
    }
}
