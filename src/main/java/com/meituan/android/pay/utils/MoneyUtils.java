package com.meituan.android.pay.utils;

/** Money as the pay pages show it (see MoneyFormatUtils). */
public final class MoneyUtils {
    private MoneyUtils() {
    }

    public static String formatMoney(double value) {
        return MoneyFormatUtils.format(value);
    }
}
