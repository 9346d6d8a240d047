// Stand-in for the ride base SDK's install checker: the ride pages' links open in this app.
package com.meituan.android.qcsc.util;

import android.content.Context;

public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    public static String getTargetPackage(Context context) {
        return context.getPackageName();
    }
}
