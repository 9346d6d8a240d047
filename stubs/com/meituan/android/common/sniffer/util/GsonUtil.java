package com.meituan.android.common.sniffer.util;

import com.google.gson.Gson;

/**
 * Stand-in for the sniffer SDK's shared Gson.
 */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
