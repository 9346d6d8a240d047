// Stand-in for the ride location client's settings: the location service runs in the foreground
// where Android limits background location (8.0 and later).
package com.meituan.qcs.android.location.client;

import android.os.Build;

public final class LocationConfig {
    private LocationConfig() {
    }

    public static boolean isForegroundServiceEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
