package com.meituan.android.paybase.utils;

import com.google.gson.Gson;

// Stands in for the payment SDK's shared Gson.
public final class GsonUtils {
    private GsonUtils() {
    }

    public static Gson getGson() {
        return GsonProvider.getInstance();
    }
}
