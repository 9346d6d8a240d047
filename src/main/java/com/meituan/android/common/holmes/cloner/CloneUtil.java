/*
 * Copies an object, or a value reached from it through a path of field steps, with one shared
 * cloner. A path is split on "->": each step names field@declaringClass and is read by reflection,
 * "toString()" ends the walk with the string form, and a map(...) step applies the inner path to
 * every element of a collection, map or sparse array. The value at the end of the path is
 * shallow-copied, and MapObject carries a container's original class name beside the rebuilt list
 * or map.
 */
package com.meituan.android.common.holmes.cloner;

import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.meituan.android.common.holmes.cloner.core.Cloner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CloneUtil {

    /**
     * One cloner is shared by every call, so the setting made in the static block applies to all
     * of them.
     */
    private static final Cloner cloner = new Cloner();

    static {
        cloner.setShallowCloneNullObject(true);
    }

    public static Object clone(Object o) {
        return cloner.shallowClone(o);
    }

    public static Object clone(Object o, String parameterPath) throws IllegalAccessException {
        if (o == null) {
            return null;
        }
        String[] stepsStrings = parameterPath.split("->");
        for (int i = 0; i < stepsStrings.length; i++) {
            String stepsString = stepsStrings[i];
            if (stepsString.startsWith("map(")) {
                // map handles the rest of the path itself, so the loop stops here and later steps
                // are not walked again.
                o = map(o, parameterPath);
                break;
            }

            if ("toString()".equals(stepsString)) {
                return o.toString();
            }

            // Left of @ is the field name, right is the exact name of the class that declares it.
            String[] oT = stepsString.split("@");
            String field = oT[0];
            String type = oT[1];
            o = getFieldObject(o, type, field);
            if (o == null) {
                return null;
            }
        }

        return cloner.shallowClone(o);
    }

    public static Object deepClone(Object o) {
        return cloner.deepClone(o);
    }

    /**
     * Looks only in the class whose name equals type: first the runtime class, then each
     * superclass up to but not including Object. Returns null if no class matches or the matching
     * class declares no such field, so inherited fields must be named with their declaring class.
     */
    private static Object getFieldObject(Object o, String type, String field) throws IllegalAccessException {
        Class<?> sourceClass = o.getClass();
        String name = sourceClass.getName();
        if (name.equals(type)) {
            Field[] fields = sourceClass.getDeclaredFields();
            for (Field currentField : fields) {
                String fieldName = currentField.getName();
                if (fieldName.equals(field)) {

                    if (!currentField.isAccessible()) {
                        currentField.setAccessible(true);
                    }
                    return currentField.get(o);
                }
            }
            return null;
        }

        while (true) {
            sourceClass = sourceClass.getSuperclass();
            if (sourceClass == Object.class || sourceClass == null) {
                break;
            }

            String sourceClassName = sourceClass.getName();
            if (sourceClassName.equals(type)) {
                for (Field currentField : sourceClass.getDeclaredFields()) {
                    String fieldName = currentField.getName();
                    if (fieldName.equals(field)) {

                        if (!currentField.isAccessible()) {
                            currentField.setAccessible(true);
                        }
                        return currentField.get(o);
                    }
                }
                break;
            }
        }
        return null;
    }

    private static Object map(Object o, String parameterPath) throws IllegalAccessException {
        int start = parameterPath.indexOf("map(") + 4;
        int end = parameterPath.lastIndexOf(")");
        String remain = parameterPath.substring(start, end);
        Object result = null;

        String originType = o.getClass().getName();
        if (remain.contains("map(")) {
            throw new IllegalArgumentException("not support second map operation");
        }

        // Lists and maps are rebuilt inside a MapObject that records the container's class; sparse
        // arrays are rebuilt as the same sparse type with their keys kept. Any other type leaves
        // the result null.
        if (o instanceof Iterable) {
            List<Object> newList = new ArrayList<>();
            result = new MapObject<>(originType, newList);
            Iterable l = (Iterable) o;
            for (Object obj : l) {
                newList.add(clone(obj, remain));
            }
        } else if (o instanceof Map) {
            Map<Object, Object> map = (Map<Object, Object>) o;
            Set<Map.Entry<Object, Object>> entries = map.entrySet();
            // LinkedHashMap keeps the source map's iteration order in the copy.
            Map<Object, Object> newMap = new LinkedHashMap<>();
            result = new MapObject<>(originType, newMap);

            for (Map.Entry<Object, Object> entry : entries) {
                Object value = entry.getValue();
                Object key = entry.getKey();
                newMap.put(key, clone(value, remain));
            }
        } else if (o instanceof SparseArray) {
            SparseArray<?> v = (SparseArray<?>) o;
            SparseArray<Object> sparseArray = new SparseArray<>(v.size());
            result = sparseArray;

            for (int i = 0; i < v.size(); i++) {
                int key = v.keyAt(i);
                Object obj = v.get(key);
                sparseArray.put(key, clone(obj, remain));
            }
        } else if (o instanceof SparseArrayCompat) {
            SparseArrayCompat<?> v = (SparseArrayCompat<?>) o;
            SparseArrayCompat<Object> sparseArray = new SparseArrayCompat<>(v.size());
            result = sparseArray;

            for (int i = 0; i < v.size(); i++) {
                int key = v.keyAt(i);
                Object obj = v.get(key);
                sparseArray.put(key, clone(obj, remain));
            }
        } else if (Build.VERSION.SDK_INT >= 16 && o instanceof LongSparseArray) {
            LongSparseArray v = (LongSparseArray) o;
            LongSparseArray<Object> sparseArray = new LongSparseArray<>(v.size());
            result = sparseArray;

            for (int i = 0; i < v.size(); i++) {
                long key = v.keyAt(i);

                Object obj = v.get(key);
                sparseArray.put(key, clone(obj, remain));
            }
        } else if (o instanceof android.support.v4.util.LongSparseArray) {
            android.support.v4.util.LongSparseArray<?> v = (android.support.v4.util.LongSparseArray<?>) o;

            android.support.v4.util.LongSparseArray<Object> sparseArray = new android.support.v4.util.LongSparseArray<>(v.size());
            result = sparseArray;

            for (int i = 0; i < v.size(); i++) {
                long key = v.keyAt(i);
                Object obj = v.get(key);
                sparseArray.put(key, clone(obj, remain));
            }
        }

        return result;
    }

    /**
     * Result of a map step: the rebuilt list or map plus the class name of the container it came
     * from, which HolmesObjectConverter reports as the type.
     */
    public static class MapObject<T> {
        private String originType;

        private T object;

        public MapObject(String originType, T object) {
            this.originType = originType;
            this.object = object;
        }

        public T getObject() {
            return object;
        }

        public String getOriginType() {
            return originType;
        }
    }
}
