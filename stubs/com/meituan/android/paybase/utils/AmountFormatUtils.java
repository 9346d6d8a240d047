package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's amount formatting.
public final class AmountFormatUtils {
    private AmountFormatUtils() {
    }

    public static String format(double amount) {
        return AmountUtils.formatAmount(amount);
    }
}
