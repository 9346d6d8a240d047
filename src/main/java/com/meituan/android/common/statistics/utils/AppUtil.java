package com.meituan.android.common.statistics.utils;

import android.content.Context;

/**
 * Page keys and network type for the analytics events.
 */
public class AppUtil {

    /**
     * The key of one page object (activity, fragment, view or context): its class and identity,
     * the same for the object's life; null for no object.
     */
    public static String generatePageInfoKey(Object page) {
        if (page == null) {
            return null;
        }
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    public static String getNetWorkType(Context context) {
        return com.meituan.android.common.performance.utils.AppUtil.getNetWorkType(context);
    }
}
