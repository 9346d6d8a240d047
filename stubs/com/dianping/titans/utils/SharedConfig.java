// Stand-in for the web container's shared config: the same shared store as StorageUtil.
package com.dianping.titans.utils;

import android.content.Context;

public class SharedConfig {
    /** "" when the key holds nothing. */
    public static String getSharedValue(Context context, String key) {
        return StorageUtil.getSharedValue(context, key);
    }

    public static void putSharedValue(Context context, String key, String value) {
        StorageUtil.putSharedValue(context, key, value, 0);
    }
}
