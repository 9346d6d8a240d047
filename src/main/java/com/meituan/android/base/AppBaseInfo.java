package com.meituan.android.base;

/**
 * App, device and session values of the process: the same statics as {@link AppInfo}.
 */
public class AppBaseInfo extends AppInfo {
    /** Keeps the device's push token, which the app's reports carry from then on. */
    public static void updatePushToken(String token) {
        pushToken = token;
    }
}
