package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * The push SDK's settings: the device's push token is the one the push service issued; a push
 * without a link opens the app's default push page (the one the app's own push notifier uses).
 */
public class PushConfig {
    public static PushConfig instance = new PushConfig();

    public static String getPushToken(Context context) {
        return PushService.getToken(context);
    }

    public String getDefaultUrl() {
        return "iaphx://app.example/splash";
    }
}
