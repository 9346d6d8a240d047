// Stand-in for the platform's shared Gson holder.
package com.sankuai.meituan.model;

import com.google.gson.Gson;

public final class GsonProvider {
    private static final GsonProvider INSTANCE = new GsonProvider();
    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
