/*
 * Field matcher that passes its stored name, the object and the field to
 * FieldUtils.matchNamedField, and rethrows any exception from it as is.
 */
package com.meituan.android.neohybrid.util;

import java.lang.reflect.Field;

public final class NamedFieldMatcher implements FieldUtils.FieldMatcher {

    public final String fieldName;

    public NamedFieldMatcher(String fieldName) {
        this.fieldName = fieldName;
    }

    public static FieldUtils.FieldMatcher create(String fieldName) {
        return new NamedFieldMatcher(fieldName);
    }

    @Override
    public Field match(Object obj, Field field) {
        try {
            return FieldUtils.matchNamedField(fieldName, obj, field);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装直接重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so checked exceptions escape without a throws
        // clause. The RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }

}
