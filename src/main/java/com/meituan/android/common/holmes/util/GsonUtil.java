package com.meituan.android.common.holmes.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

/**
 * The Gson of the Holmes reports; nulls are kept so that a missing result shows as null, and a
 * stack frame is written as its text.
 */
public class GsonUtil {
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(StackTraceElement.class,
                    (JsonSerializer<StackTraceElement>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .create();

    public static Gson getGson() {
        return GSON;
    }
}
