// Stand-in for the share SDK's log helper: handed on to its logger (the Android log).
package com.sankuai.android.share.util;

public class ShareLogUtils {
    public static void log(String message) {
        ShareLogger.log(message);
    }
}
