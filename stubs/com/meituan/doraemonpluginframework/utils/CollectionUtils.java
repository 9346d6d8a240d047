// Stand-in for the mini-app plugin framework's collection helper.
package com.meituan.doraemonpluginframework.utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
