// Stand-in for the map module's constants: the list strategies of its A/B groups, default zoom
// levels per map kind, animation time, and the app's version name.
package com.meituan.sankuai.map.unity.lib.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class Constants {
    public static final int STRATEGY_A = 0;
    public static final int STRATEGY_B = 1;
    public static final int STRATEGY_C = 2;
    public static final int STRATEGY_D = 3;
    public static final int ZOOM_LEVEL_BAIDU = 15;
    public static final int ZOOM_LEVEL_TENCENT = 15;
    public static final int MAP_ANIM_TIME = 300;
    public static final int IMAGE_VIEW_MAX_NUM = 3;
    public static final String QCSC_MAP_CHANNEL_TAB = "map_channel_tab";
    /** Set by a test build; this build is none. */
    public static boolean isTest;
    /** Whether the host is the main app, which hosts the ride channel's map fragment; this one isn't. */
    public static boolean isAimeituan;

    /** The app's version name, or "" when the package manager doesn't know it. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** The ask-way cards of overseas hotels and holidays are pages outside this tree: no link, so nothing opens. */
    public static String getAboardHotelAskWayCardLink(String poiId) {
        return "";
    }

    public static String getAboardHolidayAskWayCardLink(String poiId) {
        return "";
    }
}
