package com.meituan.android.paycommon.lib.crypt;

// Stands in for the payment SDK's encryption of sensitive request fields: its native key store is
// not rebuilt, so initializing it prepares nothing and requests go as the request client sends them.
public final class CryptManager {
    private static boolean initialized;

    private CryptManager() {
    }

    public static void initialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
