// Stand-in for the MSI container's logger: writes to the device log.
package com.meituan.msi.log;

import android.util.Log;

public final class MsiLogger {
    public static void log(String message) {
        Log.i("msi", message);
    }
}
