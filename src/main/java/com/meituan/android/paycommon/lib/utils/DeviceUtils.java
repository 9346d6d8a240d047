/*
 * Reads the Settings.Secure ANDROID_ID through the given context's content resolver, so the
 * context must not be null.
 */
package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id that pay requests carry.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
