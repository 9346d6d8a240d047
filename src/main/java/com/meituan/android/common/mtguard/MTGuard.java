package com.meituan.android.common.mtguard;

import android.content.Context;

/**
 * Entry point of the security module: holds the application context that the detection and
 * collection plug-ins hand to the engine.
 */
public class MTGuard {

    private static Context sContext;

    public static Context getApplicationContext() {
        return sContext;
    }
}
