// Stand-in for the server-time SDK's provider; hands on to SntpClock.
package com.meituan.android.time;

public final class TimeProvider {
    private TimeProvider() {
    }

    public static long currentTimeMillis() {
        return SntpClock.currentTimeMillis();
    }
}
