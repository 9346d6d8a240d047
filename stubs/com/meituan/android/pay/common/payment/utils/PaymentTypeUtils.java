package com.meituan.android.pay.common.payment.utils;

// Stands in for the payment SDK's mixed pay type check.
public final class PaymentTypeUtils {
    private PaymentTypeUtils() {
    }

    /** A mixed type pays part with one payment and the rest with a child payment. */
    public static boolean isMixedPayType(String payType) {
        return PayTypeUtils.isCombinationPayType(payType);
    }
}
