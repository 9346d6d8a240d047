// Stand-in for the privacy SDK's helpers: the app's package name, as the Application bound at the
// app's start gives it; its request checks are off.
package com.meituan.privacy;

import com.meituan.android.singleton.ApplicationSingleton;

public final class PrivacyUtil {
    private PrivacyUtil() {
    }

    public static String getPackageName() {
        return ApplicationSingleton.getInstance().getPackageName();
    }

    /** Whether the privacy SDK's request checks run; no check runs here. */
    public static boolean isEnabled() {
        return false;
    }
}
