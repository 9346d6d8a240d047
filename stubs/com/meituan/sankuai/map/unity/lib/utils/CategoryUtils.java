// Stand-in for the map module's category helper: the kind of card a place's type shows (0 general,
// 1 travel, 2 hotel; the table of types is not in this tree, so every type is general) and counts
// as the map shows them.
package com.meituan.sankuai.map.unity.lib.utils;

public class CategoryUtils {
    public static int getPoiCategory(String typeId) {
        return 0;
    }

    /** A count as shown on a marker: up to 99, then "99+". */
    public static String formatNumber(String number) {
        try {
            return Integer.parseInt(number) > 99 ? "99+" : number;
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
