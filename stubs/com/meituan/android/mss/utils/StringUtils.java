// Stand-in for the storage-upload SDK's helpers (mss, for the developer switches page): its string helper
package com.meituan.android.mss.utils;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
