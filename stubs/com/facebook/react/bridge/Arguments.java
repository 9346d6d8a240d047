/*
 * Builds bridge maps and arrays in plain Java. In fromList and makeNativeMap, a value that fits no
 * bridge type is stored as its toString text, where React Native rejects an unknown type.
 */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for React Native's Arguments: makes and converts bridge maps and arrays (plain Java here). */
public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** A list of plain Java values (maps, lists, numbers, strings, booleans) as a bridge array. */
    public static WritableArray fromList(List list) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object value : list) {
            Object converted = DynamicFromObject.fromJava(value);
            if (converted == null) {
                array.pushNull();
            } else if (converted instanceof Boolean) {
                array.pushBoolean((Boolean) converted);
            } else if (converted instanceof Double) {
                array.pushDouble((Double) converted);
            } else if (converted instanceof ReadableMap) {
                array.pushMap((ReadableMap) converted);
            } else if (converted instanceof ReadableArray) {
                array.pushArray((ReadableArray) converted);
            } else {
                array.pushString(converted.toString());
            }
        }
        return array;
    }

    public static WritableArray makeNativeArray(List list) {
        return fromList(list);
    }

    public static WritableMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap result = new WritableNativeMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = DynamicFromObject.fromJava(entry.getValue());
            String key = entry.getKey();
            if (value == null) {
                result.putNull(key);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                result.putDouble(key, (Double) value);
            } else if (value instanceof ReadableMap) {
                result.putMap(key, (ReadableMap) value);
            } else if (value instanceof ReadableArray) {
                result.putArray(key, (ReadableArray) value);
            } else {
                result.putString(key, value.toString());
            }
        }
        return result;
    }

    /** A bridge map as a Bundle: numbers as doubles, maps as Bundles, arrays as ArrayLists. */
    public static Bundle toBundle(ReadableMap map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator keys = map.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            switch (map.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, map.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, map.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, map.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(map.getMap(key)));
                    break;
                default:
                    // Arrays are stored as a copy of toArrayList, so maps nested in them are not
                    // turned into Bundles as React Native's toBundle does, and any type not listed
                    // above also lands here.
                    bundle.putSerializable(key, new ArrayList<>(map.getArray(key).toArrayList()));
                    break;
            }
        }
        return bundle;
    }
}
