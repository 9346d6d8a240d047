// Stand-in for the MBC page engine's argument checks.
package com.sankuai.meituan.mbc.utils;

public class ArgChecker {
    public static void checkTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String checkString(String value) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("empty string");
        }
        return value;
    }
}
