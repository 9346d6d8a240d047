// Stand-in for the mini-app container's logger: reported errors go to the device log.
package com.meituan.doraemon.api.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void reportError(String category, String reason, String detail) {
        Log.e("MCLogger", category + ": " + reason + ": " + detail);
    }
}
