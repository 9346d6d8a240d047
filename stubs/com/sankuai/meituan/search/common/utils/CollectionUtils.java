// Stand-in for the search module's collection helper.
package com.sankuai.meituan.search.common.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
