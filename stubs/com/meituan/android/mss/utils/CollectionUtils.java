// Stand-in for the storage-upload SDK's helpers (mss, for the developer switches page): its collection helper
package com.meituan.android.mss.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
