package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's price formatting.
public final class MoneyUtils {
    private MoneyUtils() {
    }

    public static String formatPrice(Number price) {
        return AmountUtils.toAmount(price).toPlainString();
    }
}
