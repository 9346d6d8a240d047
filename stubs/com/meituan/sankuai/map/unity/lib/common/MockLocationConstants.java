// Stand-in for the map module's mock state that its developer screen sets: a mocked location and
// city, the search key, and the debug switches the map screens read.
package com.meituan.sankuai.map.unity.lib.common;

public class MockLocationConstants {
    public static String SEARCH_KEY = "";
    public static boolean isMockLocation;
    public static String lat = "";
    public static String lon = "";
    public static int cityId;
    public static boolean isRequest;
    public static boolean showToast;
    public static boolean showLevel;
    public static boolean showBounds;
}
