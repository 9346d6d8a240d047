package com.meituan.android.paycommon.lib.utils;

import java.util.Iterator;
import java.util.List;

/**
 * List helpers for beans that Gson fills.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Drops null entries in place. */
    public static void check(List<?> list) {
        if (list == null) {
            return;
        }
        Iterator<?> it = list.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }

    /** The same as check, under the names the wallet's beans use. */
    public static void clean(List<?> list) {
        check(list);
    }

    public static void sanitize(List<?> list) {
        check(list);
    }

    public static void checkList(List<?> list) {
        check(list);
    }
}
