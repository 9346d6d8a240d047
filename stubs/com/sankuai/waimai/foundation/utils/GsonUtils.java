// Stand-in for the delivery foundation's Gson holder: one shared Gson.
package com.sankuai.waimai.foundation.utils;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
