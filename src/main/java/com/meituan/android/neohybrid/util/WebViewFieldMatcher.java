/*
 * Singleton field matcher that accepts fields whose declared type is WebViewClient or a subclass,
 * by delegating to WebViewClientFinder.matchWebViewClientField.
 */
package com.meituan.android.neohybrid.util;

import java.lang.reflect.Field;

public final class WebViewFieldMatcher implements FieldUtils.FieldMatcher {

    public static final WebViewFieldMatcher instance = new WebViewFieldMatcher();

    private WebViewFieldMatcher() {
    }

    public static FieldUtils.FieldMatcher getInstance() {
        return instance;
    }

    @Override
    public Field match(Object obj, Field field) {
        try {
            return WebViewClientFinder.matchWebViewClientField(obj, field);
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword here only satisfies the compiler, and
            // the original exception, checked or not, propagates.
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装直接重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
