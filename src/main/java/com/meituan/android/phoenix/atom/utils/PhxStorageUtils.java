/*
 * Wraps CIPStorageCenter as typed get, put and remove helpers over one store named
 * "phoenix_storage" at version 1. Each accessor swaps a null context for the PhoenixAtom context
 * and reaches the store through getDefaultStorage, getStorage, openStorage and
 * CIPStorageCenter.instance. The plain variants pass CIPStorageConfig.DEFAULT, while the ByConfig
 * variants let the caller choose the config; both layers read and write the same named store.
 * Getters hand the store either the caller's default or a fixed one.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

public final class PhxStorageUtils {

    /**
     * The name and version select which store CIPStorageCenter.instance returns; every other
     * helper here reaches it with version 1 through getStorage.
     */
    public static CIPStorageCenter openStorage(Context context, String name, int version) {
        return CIPStorageCenter.instance(context != null ? context : PhoenixAtom.peekInstance().getContext(), name, version);
    }

    public static CIPStorageCenter getDefaultStorage(Context context) {
        return getStorage(context, "phoenix_storage");
    }

    public static CIPStorageCenter getStorage(Context context, String name) {
        return openStorage(context, name, 1);
    }

    public static void remove2(Context context, String key) {
        removeByConfig(context, key, CIPStorageConfig.DEFAULT);
    }

    public static void removeByConfig(Context context, String key, CIPStorageConfig storageType) {
        // Removes from the "phoenix_storage" store only, so keys in stores opened under other
        // names through getStorage are untouched.
        getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).remove(key, storageType);
    }

    public static void removeAll(Context context, String... keys) {
        removeAllByConfig(context, CIPStorageConfig.DEFAULT, keys);
    }

    public static void removeAllByConfig(Context context, CIPStorageConfig type, String... keyValues) {
        // The context is resolved once before the loop, but the store is fetched again for each
        // key.
        context = context != null ? context : PhoenixAtom.peekInstance().getContext();
        // 跳过空 key
        for (int i = 0; i < keyValues.length; i++) {
            // Example: removeAll(ctx, "a", "", null, "b") removes only "a" and "b", because
            // TextUtils.isEmpty is true for both the empty string and null.
            String key = keyValues[i];
            if(!TextUtils.isEmpty(key)) {
                getDefaultStorage(context).remove(key, type);
            }
        }
    }

    /**
     * Falls back to false, so a stored false cannot be told apart from the default.
     */
    public static boolean getBoolean2(Context context, String key) {
        return getBooleanWithDefault(context, key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return getBooleanByConfig(context, key, defaultValue, CIPStorageConfig.DEFAULT);
    }

    public static boolean getBooleanByConfig(Context context, String key, boolean defaultValue, CIPStorageConfig type) {
        return getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).getBoolean(key, defaultValue, type);
    }

    /**
     * There is no one-argument int getter, so callers must always supply a default.
     */
    public static  int getIntWithDefault(Context context, String key, int defaultValue) {
        return getIntByConfig(context, key, defaultValue, CIPStorageConfig.DEFAULT);
    }

    public static int getIntByConfig(Context context, String key, int defaultValue, CIPStorageConfig type) {
        return getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).getInteger(key, defaultValue, type);
    }

    /**
     * Uses -1 as the default, so a stored -1 is indistinguishable from the default value.
     */
    public static long getLong(Context context, String key) {
        return getLongWithDefault(context, key, -1L);
    }

    public static long getLongWithDefault(Context context, String key, long defaultValue) {
        return getLongByConfig(context, key, defaultValue, CIPStorageConfig.DEFAULT);
    }

    public static long getLongByConfig(Context context, String key, long defaultValue, CIPStorageConfig type) {
        return getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).getLong(key, defaultValue, type);
    }

    /**
     * Defaults to an empty string rather than null.
     */
    public static String getString3(Context context, String key) {
        return getStringWithDefault(context, key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        return getStringByConfig(context, key, defaultValue, CIPStorageConfig.DEFAULT);
    }

    public static String getStringByConfig(Context context, String key, String defaultValue, CIPStorageConfig type) {
        return getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).getString(key, defaultValue, type);
    }

    /**
     * Writes to the same store and DEFAULT config that getBoolean2 and getBooleanWithDefault read,
     * so a value put here is read back by those.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        putBooleanByConfig(context, key, value, CIPStorageConfig.DEFAULT);
    }

    public static void putBooleanByConfig(Context context, String key, boolean value, CIPStorageConfig type) {
        getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).setBoolean(key, value, type);
    }

    public static void putInt(Context context, String key, int value) {
        putIntByConfig(context, key, value, CIPStorageConfig.DEFAULT);
    }

    public static void putIntByConfig(Context context, String key, int value, CIPStorageConfig type) {
        getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).setInteger(key, value, type);
    }

    public static void putLong(Context context, String key, long value) {
        putLongByConfig(context, key, value, CIPStorageConfig.DEFAULT);
    }

    public static void putLongByConfig(Context context, String key, long value, CIPStorageConfig type) {
        getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).setLong(key, value, type);
    }

    public static void putString(Context context, String key, String value) {
        putStringByConfig(context, key, value, CIPStorageConfig.DEFAULT);
    }

    /**
     * A null value is passed straight to setString, and what the store does with it is left to
     * CIPStorageCenter.
     */
    public static void putStringByConfig(Context context, String key, String value, CIPStorageConfig type) {
        getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).setString(key, value, type);
    }

    /**
     * Delegates to clearByConfig on the "phoenix_storage" store, so stores opened under other
     * names through getStorage are not touched.
     */
    public static void clearByConfig2(Context context, CIPStorageConfig type) {
        getDefaultStorage(context != null ? context : PhoenixAtom.peekInstance().getContext()).clearByConfig(type);
    }

}
