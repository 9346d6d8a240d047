// Stand-in for the privacy SDK's helpers: the app's package name, as the Application bound at the
// app's start gives it.
package com.meituan.privacy;

import com.meituan.android.singleton.ApplicationSingleton;

public final class PrivacyUtil {
    private PrivacyUtil() {
    }

    public static String getPackageName() {
        return ApplicationSingleton.getInstance().getPackageName();
    }
}
