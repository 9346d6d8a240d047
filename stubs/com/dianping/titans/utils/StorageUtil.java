// Stand-in for the web container's shared storage: the key-value store that web pages and native
// code share through the storage bridge, kept in the app's preferences.
package com.dianping.titans.utils;

import android.content.Context;

public class StorageUtil {
    private static final String PREFS = "titans_shared_storage";

    /** level is the page's access level for the value; every level shares one store here. */
    public static void putSharedValue(Context context, String key, String value, int level) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** "" when the key holds nothing. */
    public static String getSharedValue(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void clearShareValue(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
