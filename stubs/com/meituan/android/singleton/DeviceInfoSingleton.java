package com.meituan.android.singleton;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the platform's device info holder: deviceId is the device's ANDROID_ID.
 */
public class DeviceInfoSingleton {
    private static volatile DeviceInfoSingleton instance;

    public final String deviceId;

    private DeviceInfoSingleton(String deviceId) {
        this.deviceId = deviceId;
    }

    public static DeviceInfoSingleton getInstance() {
        if (instance == null) {
            Context context = ApplicationSingleton.getInstance();
            instance = new DeviceInfoSingleton(context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        return instance;
    }
}
