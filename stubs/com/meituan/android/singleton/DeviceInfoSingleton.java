package com.meituan.android.singleton;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the platform's device info holder: deviceId is the device's ANDROID_ID (null until
 * the Application is bound).
 */
public class DeviceInfoSingleton {
    private static volatile DeviceInfoSingleton instance;

    public final String deviceId;

    private DeviceInfoSingleton(String deviceId) {
        this.deviceId = deviceId;
    }

    public static DeviceInfoSingleton getInstance() {
        Context context = ApplicationSingleton.getInstance();
        if (instance == null && context != null) {
            instance = new DeviceInfoSingleton(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        return instance;
    }
}
