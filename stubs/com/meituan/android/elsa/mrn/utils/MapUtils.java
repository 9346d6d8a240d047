// Stand-in for the clipper SDK's React Native map reader: a key's value, or the default (null, 0,
// false) when the map or the key is missing.
package com.meituan.android.elsa.mrn.utils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;

public final class MapUtils {
    private MapUtils() {
    }

    private static boolean has(ReadableMap map, String key) {
        return map != null && key != null && map.hasKey(key);
    }

    public static String getString(ReadableMap map, String key) {
        return getString(map, key, null);
    }

    public static String getString(ReadableMap map, String key, String defaultValue) {
        return has(map, key) ? map.getString(key) : defaultValue;
    }

    public static int getInt(ReadableMap map, String key) {
        return getInt(map, key, 0);
    }

    public static int getInt(ReadableMap map, String key, int defaultValue) {
        return has(map, key) ? map.getInt(key) : defaultValue;
    }

    public static boolean getBoolean(ReadableMap map, String key) {
        return getBoolean(map, key, false);
    }

    public static boolean getBoolean(ReadableMap map, String key, boolean defaultValue) {
        return has(map, key) ? map.getBoolean(key) : defaultValue;
    }

    public static ReadableMap getMap(ReadableMap map, String key) {
        return has(map, key) ? map.getMap(key) : null;
    }

    public static ReadableArray getArray(ReadableMap map, String key) {
        return has(map, key) ? map.getArray(key) : null;
    }

    /** A JSON object as a React Native map (null for none). */
    public static WritableMap toWritableMap(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        WritableMap map = Arguments.createMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                map.putNull(key);
            } else {
                map.putString(key, String.valueOf(value));
            }
        }
        return map;
    }

    private static WritableArray toWritableArray(JSONArray json) throws JSONException {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                array.pushNull();
            } else {
                array.pushString(String.valueOf(value));
            }
        }
        return array;
    }
}
