// Stand-in for the server-time SDK: with no time server to ask, server time is the device clock.
package com.meituan.android.time;

import android.content.Context;

public final class SntpClock {
    private SntpClock() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Would ask the time server for the clock's offset; there is none here, so the offset stays 0. */
    public static void syncTime(Context context) {
    }
}
