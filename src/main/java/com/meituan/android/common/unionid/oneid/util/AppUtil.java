package com.meituan.android.common.unionid.oneid.util;

import android.content.Context;

import com.meituan.android.common.statistics.utils.DpidUtil;

/**
 * Device ids that the union id is made from, and whether the app is in the foreground.
 */
public class AppUtil {
    private static volatile boolean isForeground;

    /** The IMEI of the first SIM slot, "" when the phone state may not be read. */
    public static String getIMEI1(Context context) {
        return DeviceUtil.getImei(context, 0);
    }

    public static String getWifiMac(Context context) {
        return DpidUtil.getWifiMac();
    }

    public static void setIsForeground(boolean foreground) {
        isForeground = foreground;
    }
}
