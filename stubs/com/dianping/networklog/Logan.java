// Stand-in for the Logan logging SDK: entries go to the Android log; there is no upload backend.
package com.dianping.networklog;

import android.util.Log;

import java.util.Arrays;

public final class Logan {
    private static final String TAG = "Logan";

    private Logan() {
    }

    public static void w(String log, int type) {
        w(log, type, (String[]) null);
    }

    public static void w(String log, int type, String... tags) {
        Log.i(TAG, "[" + type + "]" + (tags == null ? "" : Arrays.toString(tags)) + " " + log);
    }

    /** Asks for the logs of the given tags to be sent; nothing is sent here. */
    public static void s(String[] tags, String uuid) {
        Log.i(TAG, "upload requested for " + Arrays.toString(tags));
    }
}
