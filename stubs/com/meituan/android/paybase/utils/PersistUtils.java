package com.meituan.android.paybase.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

// Stands in for the payment SDK's state keeper: the fields of a class marked MTPayNeedToPersist
// go into a saved-state bundle (Serializable or Parcelable values) and come back from it.
public final class PersistUtils {
    private PersistUtils() {
    }

    public static void save(Object target, Class<?> type, Bundle outState) {
        if (target == null || outState == null) {
            return;
        }
        for (Field field : type.getDeclaredFields()) {
            if (!field.isAnnotationPresent(MTPayNeedToPersist.class)) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(target);
                String key = type.getName() + "." + field.getName();
                if (value instanceof Parcelable) {
                    outState.putParcelable(key, (Parcelable) value);
                } else if (value instanceof Serializable) {
                    outState.putSerializable(key, (Serializable) value);
                }
            } catch (IllegalAccessException e) {
                LogUtils.logError("PersistUtils", e);
            }
        }
    }

    public static void restore(Object target, Class<?> type, Bundle savedState) {
        if (target == null || savedState == null) {
            return;
        }
        for (Field field : type.getDeclaredFields()) {
            String key = type.getName() + "." + field.getName();
            if (!field.isAnnotationPresent(MTPayNeedToPersist.class) || !savedState.containsKey(key)) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, savedState.get(key));
            } catch (IllegalAccessException e) {
                LogUtils.logError("PersistUtils", e);
            }
        }
    }
}
