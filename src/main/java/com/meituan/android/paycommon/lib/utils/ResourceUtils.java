package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paycommon.lib.config.ResourceConfig;

/**
 * Resource overrides that the host app configures for the pay pages.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The configured resource id for key, or -1 when the host configured none. */
    public static int getResourceId(String key) {
        Integer id = ResourceConfig.getResources().get(key);
        return id == null ? -1 : id;
    }
}
