package com.meituan.android.phoenix.atom.utils;

/** A coupon's amount, kept in cents, as the yuan a hint shows. */
public class CouponAmountFormatter {
    public static String format(int cents) {
        return NumberUtils.formatPrice(cents);
    }
}
