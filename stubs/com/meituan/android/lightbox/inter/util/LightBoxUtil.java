// Stand-in for the lightbox SDK's utils: the app's version name, dotted versions compared part
// by part (-1 older, 0 same, 1 newer; -2 when either is not a version), the failover switch (off).
package com.meituan.android.lightbox.inter.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class LightBoxUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int compareVersion(String version, String other) {
        try {
            String[] a = version.split("\\.");
            String[] b = other.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x < y ? -1 : 1;
                }
            }
            return 0;
        } catch (RuntimeException e) {
            return -2;
        }
    }

    /** The forced-failover switch, which no configuration turns on here. */
    public static boolean isSwitchOn() {
        return false;
    }
}
