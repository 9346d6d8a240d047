package com.meituan.phoenix.utils;

/** The time that the app's dates start from. */
public final class DateUtils2 {
    private DateUtils2() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
