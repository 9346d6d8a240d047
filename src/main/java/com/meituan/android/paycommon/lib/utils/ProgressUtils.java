package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paybase.common.activity.PayPageHost;

/**
 * The loading dialog the pay pages show while they wait for the backend.
 */
public final class ProgressUtils {
    private ProgressUtils() {
    }

    public static PayPageHost.ProgressType getProgressType() {
        return PayPageHost.ProgressType.COMMON_PAY;
    }
}
