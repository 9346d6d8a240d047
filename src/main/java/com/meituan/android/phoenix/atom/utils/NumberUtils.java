/*
 * Lenient number helpers: a digit check, int and long parsing that fall back to a caller default
 * instead of throwing, and cents-to-yuan price formatting with BigDecimal.
 */
package com.meituan.android.phoenix.atom.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NumberUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isDigitsOnly(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 7695876)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 7695876);
        }
        // str must not be null. An empty string returns true because the loop body never runs.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int parseIntOrDefault(String str, int defaultVal) {
        if (PatchProxy.isSupport(new Object[]{str, defaultVal}, null, changeQuickRedirect, 14684444)) {
            return (int) PatchProxy.accessDispatch(new Object[]{str, defaultVal}, null, changeQuickRedirect,
                    14684444);
        }
        int value = defaultVal;
        // Null or empty input, input that is only whitespace, and unparsable text all return
        // defaultVal. For example, " 42 " gives 42, while "4.2" or "3000000000" (beyond int range)
        // gives defaultVal.
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            try {
                if (!TextUtils.isEmpty(str)) {
                    value = Integer.parseInt(str);
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return value;
    }

    public static long parseLongOrDefault(String str, long defaultVal) {
        if (PatchProxy.isSupport(new Object[]{str, defaultVal}, null, changeQuickRedirect, 5958131)) {
            return (long) PatchProxy.accessDispatch(new Object[]{str, defaultVal}, null, changeQuickRedirect,
                    5958131);
        }
        long value = defaultVal;
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            try {
                if (!TextUtils.isEmpty(str)) {
                    // Same rules as parseIntOrDefault but with long range, so "3000000000" parses
                    // here.
                    value = Long.parseLong(str);
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return value;
    }

    /** A price in cents as yuan, with no zero decimals: 45000 is "450", 45050 is "450.5". */
    public static String formatPrice(int cents) {
        // toPlainString avoids exponent form after stripping. 100000 becomes 1000.00, which strips
        // to 1E+3 and prints "1000". Negatives keep their sign: -150 gives "-1.5".
        return new java.math.BigDecimal(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
