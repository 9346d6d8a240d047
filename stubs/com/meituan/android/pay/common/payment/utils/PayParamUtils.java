package com.meituan.android.pay.common.payment.utils;

// Stands in for the payment SDK's parameter lookup.
public final class PayParamUtils {
    private PayParamUtils() {
    }

    public static String getParam(String key) {
        return PayUtils.getParam(key);
    }
}
