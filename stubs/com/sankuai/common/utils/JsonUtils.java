// Stand-in for the common utils library: null-safe reads from Gson and org.json objects, and Gson conversion.
package com.sankuai.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.lang.reflect.Type;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static JsonElement getElement(JsonObject object, String key) {
        return object == null || key == null ? null : object.get(key);
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        JsonElement e = getElement(object, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        JsonElement e = getElement(object, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    public static String getString(JsonObject object, String key) {
        return getString(object, key, "");
    }

    public static String getString(JsonObject object, String key, String def) {
        JsonElement e = getElement(object, key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int getInt(JsonObject object, String key, int def) {
        try {
            JsonElement e = getElement(object, key);
            return e != null && e.isJsonPrimitive() ? e.getAsInt() : def;
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static boolean getBoolean(JsonObject object, String key, boolean def) {
        try {
            JsonElement e = getElement(object, key);
            return e != null && e.isJsonPrimitive() ? e.getAsBoolean() : def;
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static JSONObject getJsonObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static JSONObject optJSONObject(JSONObject object, String key) {
        return getJsonObject(object, key);
    }

    public static String getString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key, "");
    }

    public static String optString(JSONObject object, String key) {
        return getString(object, key);
    }

    public static int getInt(JSONObject object, String key, int def) {
        return object == null ? def : object.optInt(key, def);
    }

    public static boolean getBoolean(JSONObject object, String key, boolean def) {
        return object == null ? def : object.optBoolean(key, def);
    }

    public static double getDouble(JSONObject object, String key, double def) {
        return object == null ? def : object.optDouble(key, def);
    }

    public static float getFloat(JSONObject object, String key, float def) {
        return (float) getDouble(object, key, def);
    }

    public static float optFloat(JSONObject object, String key, float def) {
        return getFloat(object, key, def);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonString(JsonElement element) {
        return element == null ? null : element.toString();
    }

    /** The Gson object as an org.json object, or null when it is none. */
    public static JSONObject toJsonData(JsonObject object) {
        try {
            return object == null ? null : new JSONObject(object.toString());
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
