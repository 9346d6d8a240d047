// Stand-in for the platform's collection helpers: hands on to the common utils one.
package com.sankuai.model;

import java.util.Collection;

public class CollectionUtils {
    /** True for null and for an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return com.sankuai.common.utils.CollectionUtils.isEmpty(collection);
    }
}
