// Stand-in for the server-time SDK's clock; hands on to SntpClock.
package com.meituan.android.time;

public final class Clock {
    private Clock() {
    }

    public static long currentTimeMillis() {
        return SntpClock.currentTimeMillis();
    }
}
