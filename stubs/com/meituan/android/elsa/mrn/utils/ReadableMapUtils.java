// Stand-in for the clipper SDK's second React Native map reader: the same reads as MapUtils.
package com.meituan.android.elsa.mrn.utils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class ReadableMapUtils {
    private ReadableMapUtils() {
    }

    public static String getString(ReadableMap map, String key) {
        return MapUtils.getString(map, key);
    }

    public static int getInt(ReadableMap map, String key) {
        return MapUtils.getInt(map, key);
    }

    public static ReadableArray getArray(ReadableMap map, String key) {
        return MapUtils.getArray(map, key);
    }
}
