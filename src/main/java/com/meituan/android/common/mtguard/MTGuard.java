package com.meituan.android.common.mtguard;

import android.content.Context;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;

/**
 * Entry point of the security module: holds the application context that the detection and
 * collection plug-ins hand to the engine.
 */
public class MTGuard {

    private static Context sContext;

    public static Context getApplicationContext() {
        return sContext;
    }

    /**
     * The device fingerprint that the engine makes from the provider's values. The engine is the
     * native library behind NBridge, which is not loaded here, so none is made: null.
     */
    public static String deviceFingerprintData(DFPInfoProvider provider) {
        return null;
    }
}
