package com.meituan.android.wallet.utils;

import com.meituan.android.paycommon.lib.utils.dynamiclayout.CacheUtils;

// Stands in for the wallet's cache files: one serialized object per file (see CacheUtils).
public final class CacheFileUtils {
    private CacheFileUtils() {
    }

    public static boolean save(String path, Object object) {
        return CacheUtils.writeObject(path, object);
    }

    public static Object read(String path) {
        return CacheUtils.readObject(path);
    }
}
