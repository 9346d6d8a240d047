package com.meituan.android.common.locate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class LocationUtils {

    /** Whether the app is a debuggable build. */
    public static boolean isBuildConfigDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
