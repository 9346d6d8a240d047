// Stand-in for the remote-config SDK's log: lines go to the device log.
package com.meituan.android.common.horn;

import android.util.Log;

public final class HornLog {
    private HornLog() {
    }

    public static void log(String message) {
        Log.d("Horn", message);
    }
}
