package com.meituan.android.paycommon.lib.utils;

import java.util.List;
import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Drops null entries in place (Gson leaves them for empty JSON items). */
    public static void check(List<?> list) {
        ListUtils.check(list);
    }

    public static void removeNullElements(List<?> list) {
        ListUtils.check(list);
    }

    public static void sanitize(List<?> list) {
        ListUtils.check(list);
    }
}
