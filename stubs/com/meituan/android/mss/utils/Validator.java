// Stand-in for the storage-upload SDK's helpers (mss, for the developer switches page): its bucket and object name checks
package com.meituan.android.mss.utils;

public class Validator {
    /** 3 to 63 lower-case letters, digits, dots and hyphens, starting and ending with a letter or digit. */
    public static boolean isValidBucket(String bucket) {
        return bucket != null && bucket.matches("[a-z0-9][a-z0-9.-]{1,61}[a-z0-9]");
    }

    public static boolean isValidObjectName(String name) {
        return name != null && name.length() > 0 && name.length() <= 1024;
    }
}
