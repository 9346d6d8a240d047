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
}
