// Stand-in for the metrics SDK's sub-tagged log: the parts are joined into one line of the device log.
package com.meituan.android.common.metricx.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    private static String join(String subTag, Object... parts) {
        StringBuilder sb = new StringBuilder(subTag == null ? "" : subTag);
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static void d(String tag, String subTag, Object... parts) {
        Log.d(tag, join(subTag, parts));
    }

    public static void i(String tag, String subTag, Object... parts) {
        Log.i(tag, join(subTag, parts));
    }
}
