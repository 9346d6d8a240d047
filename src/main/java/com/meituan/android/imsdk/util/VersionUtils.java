/*
 * Orders two dotted version strings, returning -1, 0 or 1 like a comparator; compareVersion walks
 * up to the longer part count and asks part for each side, so "1.0" and "1" compare equal and a
 * null version counts as "0".
 */
package com.meituan.android.imsdk.util;

/** Dotted versions compared part by part as numbers (a missing or unreadable part counts as 0). */
public class VersionUtils {
    public static int compareVersion(String left, String right) {
        String[] a = left == null ? new String[0] : left.split("\\.");
        String[] b = right == null ? new String[0] : right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Example: "1.10" against "1.9" ties on 1, then 10 beats 9, so the result is 1, unlike
            // a plain string comparison.
            int diff = Integer.compare(part(a, i), part(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
