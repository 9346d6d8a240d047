// Stand-in for the map module's duration helper: a route's time in seconds as whole minutes, and
// hours once it reaches an hour ({minutes} or {minutes of the hour, hours}).
package com.meituan.sankuai.map.unity.lib.utils;

public class DurationFormatter {
    public static int[] splitDuration(double seconds) {
        int minutes = (int) Math.ceil(Math.max(0, seconds) / 60);
        if (minutes < 60) {
            return new int[]{minutes};
        }
        return new int[]{minutes % 60, minutes / 60};
    }
}
