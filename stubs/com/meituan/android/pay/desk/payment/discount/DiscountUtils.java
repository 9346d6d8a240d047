package com.meituan.android.pay.desk.payment.discount;

// Stands in for the payment SDK's discount switch check: 1 (on) and 3 (fixed on) are checked.
public final class DiscountUtils {
    private DiscountUtils() {
    }

    public static boolean isChecked(int check) {
        return check == 1 || check == 3;
    }
}
