/*
 * Keeps the last power broadcast in a static flag that any thread can read. The flag is false
 * until a connected broadcast arrives, so a device already on power when the process starts reads
 * as unplugged.
 */
package com.sankuai.meituan.keepalive.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows whether the device is on external power, for the battery setting guides.
 */
public class PowerConnectedReceiver extends BroadcastReceiver {
    private static volatile boolean powerConnected;

    public static boolean isPowerConnected() {
        return powerConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Any other action leaves the flag as it was.
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            powerConnected = true;
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            powerConnected = false;
        }
    }
}
