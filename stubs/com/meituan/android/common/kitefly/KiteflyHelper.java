// Stand-in for the log-upload SDK's switch: logs are written to the device log, and this build has
// no upload backend, so the report switch is kept only.
package com.meituan.android.common.kitefly;

import android.content.Context;

public final class KiteflyHelper {
    private static volatile boolean reportEnabled = true;

    private KiteflyHelper() {
    }

    public static void setReportEnabled(Context context, boolean enabled) {
        reportEnabled = enabled;
    }
}
