/*
 * Stateless singleton field matcher that delegates to WebViewClientFinder.matchNavigateBarField;
 * WebViewClientFinder uses it to scan a KNBWebCompat for its navigate-bar host field.
 */
package com.meituan.android.neohybrid.util;

import java.lang.reflect.Field;

public final class NavigateBarFieldMatcher implements FieldUtils.FieldMatcher {

    public static final NavigateBarFieldMatcher instance = new NavigateBarFieldMatcher();

    private NavigateBarFieldMatcher() {
    }

    public static FieldUtils.FieldMatcher getInstance() {
        return instance;
    }

    @Override
    public Field match(Object obj, Field field) {
        try {
            return WebViewClientFinder.matchNavigateBarField(obj, field);
        } catch (Throwable throwable) {
            // Exceptions from the check are rethrown without wrapping, checked ones included, even
            // though match declares none.
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装直接重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
