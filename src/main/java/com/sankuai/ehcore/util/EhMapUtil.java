/*
 * Reads typed values out of Gson trees and converts JSON text through GsonProvider's Gson; the
 * getters check for null and a primitive first, so getChild chains straight into them.
 */
package com.sankuai.ehcore.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sankuai.ehcore.tools.GsonProvider;

import java.lang.reflect.Type;

/**
 * Reads values out of the EH configs and bridge arguments (Gson trees); a missing or mistyped value
 * gives the fallback.
 */
public final class EhMapUtil {

    public static JsonElement getChild(JsonElement parent, String key) {
        // A null, array, primitive or JSON-null parent gives null, as does a missing key.
        return parent != null && parent.isJsonObject() ? parent.getAsJsonObject().get(key) : null;
    }

    public static boolean getBoolean(JsonElement element, boolean fallback) {
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsBoolean() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static int getInt(JsonElement element, int fallback) {
        try {
            // A string primitive such as "12" gives 12, while "abc" throws NumberFormatException,
            // which is caught below and gives the fallback.
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static String getString(JsonElement element, String fallback) {
        // A number primitive such as 3 comes back as "3"; a JsonNull is not a primitive and gives
        // the fallback.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : fallback;
    }

    /** Text that is no JSON gives null. */
    public static JsonElement toJsonObject(String json) {
        try {
            return new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonProvider.getGson().fromJson(json, type);
    }

    public static String toJsonString(Object value) {
        return GsonProvider.getGson().toJson(value);
    }
}
