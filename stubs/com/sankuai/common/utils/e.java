// Stand-in for the common utils library: network check (obfuscated name as the callers import it).
package com.sankuai.common.utils;

import android.content.Context;

public final class e {
    private e() {
    }

    /** Whether the device is on Wi-Fi (large uploads wait for it). */
    public static boolean a(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }
}
