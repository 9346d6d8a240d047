package com.meituan.phoenix.utils;

/** Dates and times as the app's screens take them. */
public class DateUtils2 {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
