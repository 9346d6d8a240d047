package com.meituan.android.wallet.bankcard;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * A bank card's background colours, given as "start:end" (the end one drawn at 0x66 alpha); the
 * defaults where the card gives none or a colour does not parse.
 */
public final class BankCardColorUtils {
    private BankCardColorUtils() {
    }

    public static int[] getGradientColors(String colors, int defaultStart, int defaultEnd) {
        int[] gradientColors = {defaultStart, defaultEnd};
        if (TextUtils.isEmpty(colors)) {
            return gradientColors;
        }
        String[] parts = colors.split(":", 3);
        if (parts.length < 2) {
            return gradientColors;
        }
        try {
            String end = parts[1].indexOf('#') == 0 ? "#66" + parts[1].substring(1) : parts[1];
            return new int[]{Color.parseColor(parts[0]), Color.parseColor(end)};
        } catch (IllegalArgumentException e) {
            return gradientColors;
        }
    }
}
