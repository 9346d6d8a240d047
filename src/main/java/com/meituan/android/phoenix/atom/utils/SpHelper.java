/*
 * Reads and writes strings in a private preferences file chosen by name on each call.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;

/**
 * Values kept in a named preferences file of the app.
 */
public final class SpHelper {
    private SpHelper() {
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply() commits in the background: getString sees the value at once, but it may not be
        // on disk yet.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
