package com.meituan.android.paycommon.lib.utils;

/** The resources the host app swaps into the pay pages, under the name the pay code uses. */
public final class CustomResourceUtils {
    private CustomResourceUtils() {
    }

    /** The configured resource id for key, or -1 when the host configured none. */
    public static int getResourceId(String key) {
        return ResourceUtils.getResourceId(key);
    }
}
