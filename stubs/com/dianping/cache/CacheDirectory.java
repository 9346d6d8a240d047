// Stand-in for the cache library's directory and key-value store: named directories under the
// app's cache folder, and values kept by key and type in the app's preferences until they expire.
package com.dianping.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.singleton.ContextSingleton;

import java.io.File;

public class CacheDirectory {
    private static final CacheDirectory INSTANCE = new CacheDirectory();

    public static CacheDirectory getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the directories and the store are made on first use. */
    public static void initialize() {
    }

    /** The directory of the given name, made if missing; the lifetime is the files' and not kept here. */
    public static File getDirectory(String name, long duration) {
        File dir = new File(ContextSingleton.getInstance().getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    private static SharedPreferences store() {
        return ContextSingleton.getInstance().getSharedPreferences("dp_cache_directory", Context.MODE_PRIVATE);
    }

    public boolean put(String key, String type, String value, long duration, boolean persist) {
        return store().edit().putString(type + "/" + key, value)
                .putLong(type + "/" + key + "#expires", System.currentTimeMillis() + duration).commit();
    }

    /** The value stored under the key and type, or null when there is none or it has expired. */
    public String get(String key, String type) {
        SharedPreferences store = store();
        if (store.getLong(type + "/" + key + "#expires", 0) < System.currentTimeMillis()) {
            return null;
        }
        return store.getString(type + "/" + key, null);
    }
}
