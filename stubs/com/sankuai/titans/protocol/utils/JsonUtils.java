// Stand-in for the web container's JSON helper: one shared Gson.
package com.sankuai.titans.protocol.utils;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
