package com.meituan.android.dynamiclayout.bean;

/**
 * The answer to a coupon request from the coupon dialog: whether the coupon was opened, and a
 * message for the user.
 */
public class CouponResponseInfo {
    private boolean opened;
    private String message;

    public boolean isOpened() {
        return opened;
    }

    public String getMessage() {
        return message;
    }
}
