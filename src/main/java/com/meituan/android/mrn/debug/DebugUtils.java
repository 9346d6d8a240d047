package com.meituan.android.mrn.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the container's debugging tools work: only in a debuggable build.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebugDisabled(Context context) {
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
