package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's number helpers.
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int compare(Float a, Float b) {
        return Float.compare(a == null ? 0f : a, b == null ? 0f : b);
    }
}
