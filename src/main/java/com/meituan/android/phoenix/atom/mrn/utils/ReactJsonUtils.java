/*
 * Converts org.json trees into React Native WritableArray and WritableMap values. The two methods
 * call each other recursively for nested objects and arrays. Each value is mapped by its runtime
 * type, and the order of the type checks decides which numeric writer is used. Any JSONException
 * raised while reading propagates to the caller.
 */
package com.meituan.android.phoenix.atom.mrn.utils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReactJsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static WritableArray toWritableArray(JSONArray jsonArray) throws JSONException {
        // If PatchProxy has a redirect for this method id, the converted array comes from the
        // dispatch instead.
        if (PatchProxy.isSupport(new Object[]{jsonArray}, null, changeQuickRedirect, 12961044)) {
            return (WritableArray) PatchProxy.accessDispatch(new Object[]{jsonArray}, null, changeQuickRedirect, 12961044);
        }

        WritableArray writableArray = Arguments.createArray();

        // Elements whose type matches none of the branches are skipped without an error, so the
        // output can be shorter than the input and later indices shift.
        for (int i = 0; i < jsonArray.length(); i++) {
            Object object = jsonArray.get(i);

            // Float and Double are checked before the generic Number branch so their fractions are
            // kept.
            if (object instanceof Float || object instanceof Double) {
                writableArray.pushDouble(jsonArray.getDouble(i));
            } else if (object instanceof Long) {
                // Longs are written as doubles rather than ints. For example, 3000000000L becomes
                // 3.0E9, whereas an int would overflow. Doubles stay exact only up to 2^53.
                writableArray.pushDouble((double) jsonArray.getLong(i));
            } else if (object instanceof Number) {
                // Integers and any other Number subclass go through getInt, which drops any
                // fractional part.
                writableArray.pushInt(jsonArray.getInt(i));
            } else if (object instanceof Boolean) {
                writableArray.pushBoolean(jsonArray.getBoolean(i));
            } else if (object instanceof String) {
                writableArray.pushString(jsonArray.getString(i));
            } else if (object instanceof JSONObject) {
                writableArray.pushMap(toWritableMap(jsonArray.getJSONObject(i)));
            } else if (object instanceof JSONArray) {
                writableArray.pushArray(toWritableArray(jsonArray.getJSONArray(i)));
            } else if (object == JSONObject.NULL) {
                // JSONObject.NULL becomes a real null entry, so it is not lost the way unsupported
                // types are.
                writableArray.pushNull();
            }
        }

        return writableArray;
    }

    public static WritableMap toWritableMap(JSONObject jsonObject) throws JSONException {
        // If PatchProxy has a redirect for this method id, the dispatched map is returned in place
        // of the body.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, 14398639)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, 14398639);
        }

        WritableMap writableMap = Arguments.createMap();
        // keys() returns a raw Iterator, so each key is cast to String.
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object object = jsonObject.get(key);

            // The same type order applies as in toWritableArray. Here an unsupported value leaves
            // its key out of the map entirely.
            if (object instanceof Float || object instanceof Double) {
                writableMap.putDouble(key, jsonObject.getDouble(key));
            } else if (object instanceof Long) {
                // A long value is stored as a double for the same overflow reason as in the array
                // case.
                writableMap.putDouble(key, (double) jsonObject.getLong(key));
            } else if (object instanceof Number) {
                writableMap.putInt(key, jsonObject.getInt(key));
            } else if (object instanceof Boolean) {
                writableMap.putBoolean(key, jsonObject.getBoolean(key));
            } else if (object instanceof String) {
                writableMap.putString(key, jsonObject.getString(key));
            } else if (object instanceof JSONObject) {
                writableMap.putMap(key, toWritableMap(jsonObject.getJSONObject(key)));
            } else if (object instanceof JSONArray) {
                writableMap.putArray(key, toWritableArray(jsonObject.getJSONArray(key)));
            } else if (object == JSONObject.NULL) {
                // A JSON null is kept as the key with a null value, instead of the key being
                // dropped.
                writableMap.putNull(key);
            }
        }

        return writableMap;
    }
}
