package com.meituan.android.neohybrid.storage;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.StringSerializer;
import com.meituan.android.neohybrid.util.gson.GsonProvider;

/**
 * Failed parsing never propagates to the caller.
 */
public class GsonSerializer<T> implements StringSerializer<T> {
    @Override
    public T deserializeFromString(String string) {
        try {
            // Malformed input or any other exception yields null.
            return GsonProvider.getGson().fromJson(string, new TypeToken<T>() {
            }.getType());
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public String serializeAsString(T t) {
        return GsonProvider.getGson().toJson(t);
    }
}
