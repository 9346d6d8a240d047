package com.meituan.android.paycommon.lib.utils;

import java.util.List;

/**
 * Object helpers for beans that Gson fills.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Drops null entries in place. */
    public static void normalizeList(List<?> list) {
        ListUtils.check(list);
    }
}
