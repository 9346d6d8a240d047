// Stand-in for the mini-game container's dynamic-delivery setup: the delivery service (game and
// library bundles downloaded on demand) is not rebuilt, so init only marks the process as set up.
package com.meituan.android.mgc.utils.dd;

import android.content.Context;

public final class DdInitHelper {
    private static volatile boolean initialized;

    private DdInitHelper() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
