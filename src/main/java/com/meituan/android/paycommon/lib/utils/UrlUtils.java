package com.meituan.android.paycommon.lib.utils;

/**
 * The pay pages' links.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The page a flow falls back to when the backend names none: none is set here, so none opens. */
    public static String getDefaultUrl() {
        return null;
    }
}
