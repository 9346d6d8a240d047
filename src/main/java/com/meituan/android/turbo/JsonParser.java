package com.meituan.android.turbo;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads JSON text into the type that a caller names; the reading is handed to Gson.
 */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T fromJson(Type type, String json) {
        return GSON.fromJson(json, type);
    }
}
