package com.meituan.android.common.performance.utils;

/**
 * Worker pool of the performance module. No code of this module hands work to it, so release()
 * has no pool to shut down.
 */
public class ThreadPoolUtil {

    public static void release() {
    }
}
