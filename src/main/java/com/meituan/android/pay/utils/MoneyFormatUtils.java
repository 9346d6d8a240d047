package com.meituan.android.pay.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money as the pay pages show it: two decimals, half up (12.5 → "12.50"). */
public final class MoneyFormatUtils {
    private MoneyFormatUtils() {
    }

    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
