package com.sankuai.meituan.android.knb;

/**
 * The web container's manager: its debug mode, which the developer panel turns on and off.
 */
public class KNBWebManager {
    private static volatile boolean debug;

    public static void enableDebugMode(boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }
}
