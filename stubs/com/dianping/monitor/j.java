// Stand-in for the metrics SDK's device and app facts (obfuscated name and members as the callers use them).
package com.dianping.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public final class j {
    private j() {
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's version code. */
    public static int m(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The app's version name. */
    public static String o(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The device model. */
    public static String i() {
        return Build.MODEL;
    }

    /** The Android version. */
    public static String k() {
        return Build.VERSION.RELEASE;
    }
}
