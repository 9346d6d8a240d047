package com.meituan.passport;

/**
 * Whether the sign-in SDK prints its debug traces; off unless a debug build turns it on.
 */
public final class DebugConfig {
    private static boolean debug;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return debug;
    }
}
