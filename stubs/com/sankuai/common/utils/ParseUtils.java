// Stand-in for the common utils library: number parsing with a fallback.
package com.sankuai.common.utils;

public final class ParseUtils {
    private ParseUtils() {
    }

    public static int parseInt(String s, int def) {
        return NumberUtils.parseInt(s, def);
    }
}
