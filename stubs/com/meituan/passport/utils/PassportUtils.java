// Stand-in for the sign-in SDK's page helpers: the window's height, and whether a text is a
// mainland mobile number (11 digits starting with 1).
package com.meituan.passport.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class PassportUtils {
    public static ChangeQuickRedirect patchRedirect;

    private PassportUtils() {
    }

    public static int getWindowHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
