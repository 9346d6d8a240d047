// Stand-in for the delivery foundation's logger: exceptions go to the Android log.
package com.sankuai.waimai.foundation.utils.log;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logException(Throwable throwable) {
        Log.w("WaimaiFoundation", throwable);
    }
}
