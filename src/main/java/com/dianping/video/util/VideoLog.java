package com.dianping.video.util;

import android.util.Log;

/**
 * The video module's debug and warning lines.
 */
public final class VideoLog {
    private VideoLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
