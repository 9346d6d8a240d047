package com.meituan.android.paybase.utils;

import com.google.gson.Gson;

// Stands in for the payment SDK's shared Gson.
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }
}
