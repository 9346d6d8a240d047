// Stand-in for the effects engine's native log switch: no native library, so nothing to set up or switch.
package com.meituan.elsa.utils;

public final class NativeLogManager {
    private NativeLogManager() {
    }

    public static void initLog() {
    }

    public static void setIsOffline(boolean offline) {
    }
}
