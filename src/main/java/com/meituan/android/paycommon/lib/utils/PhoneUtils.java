/*
 * Tells whether the device maker reported by Build.MANUFACTURER is oppo, ignoring case; any other
 * value gives false.
 */
package com.meituan.android.paycommon.lib.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Phone helpers of the pay pages.
 */
public final class PhoneUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PhoneUtils() {
    }

    public static boolean isOppoDevice() {
        return "oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
}
