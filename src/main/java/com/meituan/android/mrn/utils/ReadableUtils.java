/*
 * Converts a bridge array to a List through the array's own toArrayList.
 */
package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bridge's arrays as plain Java.
 */
public final class ReadableUtils {
    private ReadableUtils() {
    }

    public static List<Object> toList(ReadableArray array) {
        // A null array yields a new empty list, which callers may fill.
        return array == null ? new ArrayList<Object>() : array.toArrayList();
    }
}
