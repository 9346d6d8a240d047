/*
 * Static wrappers that send info, warn, debug and error logs to the shared Logger under one tag;
 * TAG is a mutable public static, so reassigning it changes the tag of all later bridge logs.
 */
package com.sankuai.xm.im.bridge.base.util;

import com.sankuai.xm.log.Logger;

public class BridgeLog {
    public static String TAG = "IMBridgeLog";

    public static void info(String format, Object... args) {
        Logger.info(TAG, format, args);
    }

    public static void error(Throwable t) {
        Logger.error(TAG, t);
    }

    public static void warn(String format, Object... args) {
        Logger.warn(TAG, format, args);
    }

    public static void debug(String format, Object... args) {
        Logger.debug(TAG, format, args);
    }
}
