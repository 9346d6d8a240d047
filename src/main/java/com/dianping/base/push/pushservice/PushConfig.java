package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * The push SDK's settings: the device's push token is the one the push service issued.
 */
public class PushConfig {
    public static String getPushToken(Context context) {
        return PushService.getToken(context);
    }
}
