package com.meituan.android.mtplayer.audio;

import android.content.Context;

/**
 * Holds the application context that the background audio player runs in, from its service's start.
 */
public final class MaxLinesWatcher {
    private static volatile Context appContext;

    private MaxLinesWatcher() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
