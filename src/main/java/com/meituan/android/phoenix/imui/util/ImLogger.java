/*
 * Writes IM log messages under one tag, and every level, including info, goes to the warn logger.
 * The debug variant writes only when the build reports debug mode.
 */
package com.meituan.android.phoenix.imui.util;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;

public final class ImLogger {

    private static final String TAG = "phoenix_im";

    public static void logWarning(String log) {
        LogUtils2.logWarn(TAG, log);
    }

    public static void logInfo(String log) {
        LogUtils2.logWarn(TAG, log);
    }

    public static void logDebugIfEnabled(String log) {
        if (DebugUtils.isDebug()) {
            LogUtils2.logWarn(TAG, log);
        }
    }

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            LogUtils2.logWarn(TAG, throwable.getMessage());
        }
    }
}
