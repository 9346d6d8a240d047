package com.meituan.android.neohybrid.util;

import java.lang.reflect.Field;

/**
 * Finds fields of an object by reflection through matchers.
 */
public final class FieldUtils {
    private FieldUtils() {
    }

    /** Tells whether a field of an object is the one looked for: the field, or null. */
    public interface FieldMatcher {
        Field match(Object obj, Field field);
    }

    /** The field when it has the given name, else null. */
    public static Field matchNamedField(String fieldName, Object obj, Field field) {
        return field != null && field.getName().equals(fieldName) ? field : null;
    }
}
