package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * Entry of the push SDK, whose server is not rebuilt: a plain stand-in. No device registers with a
 * push server here, so there is no push token; the beta switch is only kept.
 */
public class PushService {
    private static volatile boolean useBetaEnv;

    /** The device's push token; "" as none was issued. */
    public static String getToken(Context context) {
        return "";
    }

    public static void setUseBetaEnv(Context context, boolean useBeta) {
        useBetaEnv = useBeta;
    }
}
