package com.meituan.android.pay.common.payment.utils;

import android.text.TextUtils;

import com.meituan.android.pay.common.payment.data.PayTypes;

// Stands in for the payment SDK's pay type checks.
public final class PayTypeUtils {
    private PayTypeUtils() {
    }

    public static boolean isBankCardPayType(String payType) {
        return TextUtils.equals(PayTypes.BANK_CARD, payType) || TextUtils.equals(PayTypes.CARD_PAY, payType);
    }

    public static boolean isCombinationPayType(String payType) {
        return TextUtils.equals(PayTypes.COMBINE_PAY, payType);
    }

    public static boolean isCreditPay(String payType) {
        return TextUtils.equals(PayTypes.CREDIT_PAY, payType);
    }
}
