// Stand-in for the map module's time helper: a route's time in seconds as minutes, or hours
// and minutes from an hour on.
package com.meituan.sankuai.map.unity.lib.utils;

public class TimeUtils {
    public static String formatDuration(double seconds) {
        int[] parts = DurationFormatter.splitDuration(seconds);
        return parts.length == 1 ? parts[0] + "分钟" : parts[1] + "小时" + (parts[0] > 0 ? parts[0] + "分钟" : "");
    }
}
