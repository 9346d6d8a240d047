// Stand-in for the share SDK's logger: lines go to the Android log.
package com.sankuai.android.share.util;

import android.util.Log;

public class ShareLogger {
    public static void log(String message) {
        Log.d("share", message);
    }
}
