package com.meituan.android.common.locate.reporter;

/**
 * The navigation id that the location reports carry.
 */
public class NaviInfoManager {
    private static volatile String naviId;

    public static void setNaviId(String id) {
        naviId = id;
    }
}
