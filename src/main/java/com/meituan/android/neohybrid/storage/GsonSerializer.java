/*
 * Converts values of one fixed Type to and from JSON text with the shared Gson from GsonProvider.
 * Taking a Type rather than a Class lets generic types keep their element types.
 */
package com.meituan.android.neohybrid.storage;

import com.meituan.android.cipstorage.StringSerializer;
import com.meituan.android.neohybrid.util.gson.GsonProvider;

import java.lang.reflect.Type;

public class GsonSerializer<T> implements StringSerializer<T> {
    private final Type type;

    public GsonSerializer(Type type) {
        this.type = type;
    }

    @Override
    public T deserializeFromString(String string) {
        try {
            return GsonProvider.getGson().fromJson(string, type);
        } catch (Exception exception) {
            // Malformed text or a type mismatch gives null, so a caller cannot tell it apart from
            // stored JSON null.
            return null;
        }
    }

    @Override
    public String serializeAsString(T t) {
        return GsonProvider.getGson().toJson(t);
    }
}
