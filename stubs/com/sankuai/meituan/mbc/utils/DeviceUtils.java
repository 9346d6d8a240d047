// Stand-in for the MBC page engine's device helper: a pad is a screen of at least 600dp on its
// shorter side.
package com.sankuai.meituan.mbc.utils;

import android.content.res.Resources;

public class DeviceUtils {
    public static boolean isPad() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
