// Stand-in for the remote-config SDK's logger: errors go to the device log under its tag.
package com.meituan.android.common.horn2;

import android.util.Log;

public class HornLogger {
    private final String tag;

    public HornLogger(String tag, int level) {
        this.tag = tag;
    }

    public void logError(Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
