// Stand-in for the metrics SDK's device and app facts.
package com.dianping.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's version code. */
    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The app's version name. */
    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The device model. */
    public static String getModel() {
        return Build.MODEL;
    }

    /** The Android version. */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
