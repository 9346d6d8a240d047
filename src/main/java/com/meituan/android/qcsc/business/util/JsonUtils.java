package com.meituan.android.qcsc.business.util;

import com.google.gson.Gson;

/**
 * Reads the ride's JSON strings into their models.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The model that the JSON text describes; null for null text. */
    public static <T> T fromJson(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }
}
