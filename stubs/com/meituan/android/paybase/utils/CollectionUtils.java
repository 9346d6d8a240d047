package com.meituan.android.paybase.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Stands in for the payment SDK's collection helpers.
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** The list itself, or an empty list for null. */
    public static <T> List<T> checkEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** Drops null entries in place, as removeNullElements does. */
    public static void checkList(List<?> list) {
        removeNullElements(list);
    }

    public static <T> void removeNullElements(List<T> list) {
        if (list == null) {
            return;
        }
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }
}
