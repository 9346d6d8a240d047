package com.meituan.android.paybase.utils;

import java.math.BigDecimal;

// Stands in for the payment SDK's decimal helpers.
public final class DecimalUtils {
    private DecimalUtils() {
    }

    public static BigDecimal add(BigDecimal a, Number b) {
        return (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(b)));
    }
}
