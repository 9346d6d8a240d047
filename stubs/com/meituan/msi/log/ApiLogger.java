// Stand-in for the MSI container's API logger: writes to the device log.
package com.meituan.msi.log;

import android.util.Log;

public final class ApiLogger {
    public static void log(String message) {
        Log.i("msi-api", message);
    }
}
