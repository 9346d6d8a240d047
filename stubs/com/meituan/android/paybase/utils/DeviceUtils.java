package com.meituan.android.paybase.utils;

import java.io.File;

// Stands in for the payment SDK's device checks.
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A device counts as supported unless it is rooted. */
    public static boolean isSupported(android.content.Context context) {
        return !isRooted();
    }

    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
