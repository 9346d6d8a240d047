package com.meituan.android.paybase.utils;

import java.math.BigDecimal;

// Stands in for the payment SDK's decimal arithmetic.
public final class ArithmeticUtils {
    private ArithmeticUtils() {
    }

    public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).subtract(b == null ? BigDecimal.ZERO : b);
    }

    public static int compare(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }

    public static int compareNumbers(Number a, Number b) {
        return new BigDecimal(String.valueOf(a)).compareTo(new BigDecimal(String.valueOf(b)));
    }
}
