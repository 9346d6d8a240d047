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

    /** The first field of the object's class or its superclasses that the matcher takes, else null. */
    public static Field findField(Object obj, FieldMatcher matcher) {
        for (Class<?> type = obj.getClass(); type != null; type = type.getSuperclass()) {
            Field field = findFieldInClass(obj, type, matcher);
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** The first field declared by the given class that the matcher takes, else null. */
    public static Field findFieldInClass(Object obj, Class<?> type, FieldMatcher matcher) {
        if (type == null) {
            return null;
        }
        for (Field field : type.getDeclaredFields()) {
            Field found = matcher.match(obj, field);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The field's value in the object, null where it can't be read. */
    public static Object getFieldValue(Object obj, Field field) {
        try {
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }
}
