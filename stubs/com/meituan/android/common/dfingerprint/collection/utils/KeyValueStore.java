package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the device-fingerprint SDK's key-value store: one named SharedPreferences file.
 */
public class KeyValueStore {
    private final SharedPreferences preferences;

    public KeyValueStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long readLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void writeLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
