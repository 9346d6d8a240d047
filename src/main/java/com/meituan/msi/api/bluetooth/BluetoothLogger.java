package com.meituan.msi.api.bluetooth;

import android.util.Log;

/**
 * The Bluetooth APIs' log: a tag and a message, to the device log.
 */
public class BluetoothLogger {
    public static void log(String tag, String message) {
        Log.d("msi-bluetooth", tag + ": " + message);
    }
}
