// Stand-in for the map module's line name helper: a line's title without the part in
// brackets (its direction or terminus).
package com.meituan.sankuai.map.unity.lib.utils;

public class LineNameUtils {
    public static String format(String title) {
        if (title == null) {
            return "";
        }
        int bracket = title.indexOf('(');
        if (bracket < 0) {
            bracket = title.indexOf('\uff08');
        }
        return bracket > 0 ? title.substring(0, bracket) : title;
    }
}
