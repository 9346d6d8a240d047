// Stand-in for the clipper SDK's config holder: the application it was set up with, and its debug
// and offline switches (off: a release build with its resources online).
package com.meituan.android.elsa.clipper;

import android.content.Context;

public final class ClipperConfigHolder {
    private static volatile Context context;
    private static volatile boolean debug;

    private ClipperConfigHolder() {
    }

    public static void init(Context appContext, boolean isDebug) {
        context = appContext.getApplicationContext();
        debug = isDebug;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isOffline() {
        return false;
    }
}
