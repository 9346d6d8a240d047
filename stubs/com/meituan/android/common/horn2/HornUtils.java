// Stand-in for the remote-config SDK's helpers: the app's version name.
package com.meituan.android.common.horn2;

import android.content.Context;

public final class HornUtils {
    private HornUtils() {
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
