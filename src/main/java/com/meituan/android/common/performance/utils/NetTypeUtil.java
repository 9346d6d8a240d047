package com.meituan.android.common.performance.utils;

import com.meituan.android.common.performance.PerformanceManager;

/**
 * Network class of the started performance module's context (see AppUtil).
 */
public class NetTypeUtil {

    public static String getNetTpye() {
        return AppUtil.getCurrentClassNetworkType(PerformanceManager.getContext());
    }
}
