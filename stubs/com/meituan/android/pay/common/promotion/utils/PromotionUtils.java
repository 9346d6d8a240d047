package com.meituan.android.pay.common.promotion.utils;

// Stands in for the payment SDK's discount switch rules: 0 off, 1 on (both changeable); 2 fixed
// off and 3 fixed on.
public final class PromotionUtils {
    private PromotionUtils() {
    }

    public static boolean isCheckable(int check) {
        return check == 0 || check == 1;
    }

    public static boolean isSwitchChangeable(int check) {
        return isCheckable(check);
    }

    public static int toCheckValue(boolean checked) {
        return checked ? 1 : 0;
    }
}
