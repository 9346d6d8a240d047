package com.meituan.android.paybase.common.utils;

import com.meituan.android.paybase.common.activity.PayPageHost;

// Stands in for the payment SDK's choice of loading style: the common pay style.
public final class ProgressTypeUtils {
    private ProgressTypeUtils() {
    }

    public static PayPageHost.ProgressType getProgressType() {
        return PayPageHost.ProgressType.COMMON_PAY;
    }
}
