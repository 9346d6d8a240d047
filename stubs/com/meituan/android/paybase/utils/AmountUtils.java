package com.meituan.android.paybase.utils;

import java.math.BigDecimal;

// Stands in for the payment SDK's amount helpers.
public final class AmountUtils {
    private AmountUtils() {
    }

    /** Two decimals at most, trailing zeros dropped: 12.50 gives "12.5", 3.0 gives "3". */
    public static String formatAmount(double amount) {
        return toAmount(amount).toPlainString();
    }

    public static BigDecimal toAmount(Number amount) {
        if (amount == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal value = new BigDecimal(String.valueOf(amount)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.signum() == 0 ? BigDecimal.ZERO : value;
    }
}
