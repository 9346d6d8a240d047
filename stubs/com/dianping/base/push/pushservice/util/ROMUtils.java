// Stand-in for the push SDK's phone-maker checks: which maker's system the device runs, read from
// the device's manufacturer and brand.
package com.dianping.base.push.pushservice.util;

import android.os.Build;

public final class ROMUtils {
    private ROMUtils() {
    }

    public static boolean isBrand(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHonor() {
        return isBrand("honor");
    }

    public static boolean isHuawei() {
        return isBrand("huawei") || isHonor();
    }

    public static boolean isXiaomi() {
        return isBrand("xiaomi") || isBrand("redmi");
    }

    public static boolean isOppo() {
        return isBrand("oppo") || isBrand("realme") || isBrand("oneplus");
    }

    public static boolean isVivo() {
        return isBrand("vivo") || isBrand("iqoo");
    }

    public static boolean isMeizu() {
        return isBrand("meizu");
    }
}
