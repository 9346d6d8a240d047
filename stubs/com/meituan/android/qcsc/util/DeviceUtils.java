// Stand-in for the ride base SDK's device helper: the Android version the device runs.
package com.meituan.android.qcsc.util;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
