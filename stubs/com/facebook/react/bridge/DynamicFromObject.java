package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

/** Stand-in for React Native's DynamicFromObject: one stored value, read as the type asked for. */
public class DynamicFromObject implements Dynamic {
    private final Object value;

    public DynamicFromObject(Object value) {
        this.value = value;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        // Any value not matched above counts as an array here. React Native's DynamicFromObject
        // reports Null for a type it does not map.
        return ReadableType.Array;
    }

    /** A stored value as plain Java: maps as HashMaps, arrays as ArrayLists. */
    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    /** Plain Java values (maps, lists, numbers, strings) as a bridge value. */
    @SuppressWarnings("unchecked")
    static Object fromJava(Object value) {
        if (value instanceof Map) {
            return Arguments.makeNativeMap((Map<String, Object>) value);
        } else if (value instanceof List) {
            return Arguments.fromList((List) value);
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    static Object valueOf(ReadableMap map, String key) {
        switch (map.getType(key)) {
            case Boolean:
                return map.getBoolean(key);
            case Number:
                return map.getDouble(key);
            case String:
                return map.getString(key);
            case Map:
                return map.getMap(key);
            case Array:
                return map.getArray(key);
            default:
                return null;
        }
    }

    @Override
    public ReadableType getType() {
        return typeOf(value);
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) value;
    }

    @Override
    public double asDouble() {
        return ((Number) value).doubleValue();
    }

    @Override
    public String asString() {
        return (String) value;
    }
}
