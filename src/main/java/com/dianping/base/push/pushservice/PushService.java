package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * Entry of the push SDK, whose server is not rebuilt: a plain stand-in. No device registers with a
 * push server here, so there is no push token; the beta switch is only kept. Starting and stopping
 * only mark the service as running or not (and whether it may wake itself up again).
 */
public class PushService {
    private static volatile boolean useBetaEnv;
    public static volatile boolean started;
    public static volatile boolean autoWakeup = true;

    /** The token the push server issued to the device; "" until one is. */
    public static volatile String token = "";

    /** The device's push token; "" as none was issued. */
    public static String getToken(Context context) {
        return token;
    }

    public static void setUseBetaEnv(Context context, boolean useBeta) {
        useBetaEnv = useBeta;
    }

    public static void startPush(Context context) {
        started = true;
        autoWakeup = true;
    }

    public static void stopPush(Context context) {
        started = false;
    }

    public static void stopPushAndAutoWakeup(Context context) {
        started = false;
        autoWakeup = false;
    }
}
