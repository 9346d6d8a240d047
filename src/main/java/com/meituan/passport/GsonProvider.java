/*
 * Holds one Gson, created eagerly with default settings, which every caller of
 * getInstance().getGson() shares.
 */
package com.meituan.passport;

import com.google.gson.Gson;

/**
 * The sign-in SDK's shared Gson.
 */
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
