// Stand-in for the metrics SDK's native library loader: loads a library by name and says how it went.
package com.meituan.android.common.metricx.utils;

public final class SoLoaderUtils {
    public enum LoadResult {
        SUCCESS, FAIL
    }

    private SoLoaderUtils() {
    }

    public static LoadResult loadLibrary(String name, Object callback) {
        try {
            System.loadLibrary(name);
            return LoadResult.SUCCESS;
        } catch (Throwable e) {
            return LoadResult.FAIL;
        }
    }
}
