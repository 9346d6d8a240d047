/*
 * Converts between decimal degrees and micro-degrees (degrees times 1E6), as int, long or double,
 * truncating instead of rounding.
 */
package com.meituan.android.phoenix.atom.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CoordinateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 将十进制度数转换为 int 型微度，即乘以 1E6
     */
    public static int toMicroDegreeInt(double latitude) {
        if (PatchProxy.isSupport(new Object[]{latitude}, null, changeQuickRedirect, 6539558)) {
            return (int) PatchProxy.accessDispatch(new Object[]{latitude}, null, changeQuickRedirect, 6539558);
        }
        // The cast truncates toward zero, so 39.9999995 becomes 39999999 rather than 40000000. A
        // longitude of ±180 gives ±180000000, well inside int range.
        return (int) (latitude * 1e6);
    }

    /**
     * 将十进制度数转换为 long 型微度，即乘以 1E6
     */
    public static long toMicroDegreeLong(double latitude) {
        if (PatchProxy.isSupport(new Object[]{latitude}, null, changeQuickRedirect, 9856817)) {
            return (long) PatchProxy.accessDispatch(new Object[]{latitude}, null, changeQuickRedirect, 9856817);
        }
        // Same truncating multiplication as the int form, returned as a long.
        return (long) (latitude * 1e6);
    }

    /** Micro-degrees (degrees times 1E6, as the app's beans carry them) as degrees. */
    public static double toDouble(int microDegrees) {
        // The inverse of the conversions above, for example 39915000 becomes 39.915.
        return microDegrees / 1e6;
    }
}
