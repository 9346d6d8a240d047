// Stand-in for the sign-in SDK's logger: to the device log.
package com.meituan.passport.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String where, String what, String value) {
        Log.d("Passport", where + " " + what + value);
    }
}
