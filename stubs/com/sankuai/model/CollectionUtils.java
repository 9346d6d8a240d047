package com.sankuai.model;

import java.util.Collection;

/**
 * Stand-in for the platform's collection helpers.
 */
public class CollectionUtils {
    /** True for null and for an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
