// Stand-in for the search module's collection helper: hands on to the common utils one.
package com.sankuai.meituan.search.common.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return com.sankuai.common.utils.CollectionUtils.isEmpty(collection);
    }
}
