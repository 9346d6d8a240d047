// Stand-in for the ride base SDK's install checker: the ride pages' links open in this app.
package com.meituan.android.qcsc.util;

import android.content.Context;

public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    public static String getTargetPackage(Context context) {
        return context.getPackageName();
    }

    /** Whether the package manager knows the app of that package. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
