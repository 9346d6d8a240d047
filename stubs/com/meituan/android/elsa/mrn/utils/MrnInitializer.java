// Stand-in for the clipper SDK's React Native setup: keeps the application the module runs in.
package com.meituan.android.elsa.mrn.utils;

import android.content.Context;

public final class MrnInitializer {
    private static volatile Context context;

    private MrnInitializer() {
    }

    public static void init(Context reactContext) {
        context = reactContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
