// Stand-in for the CIP storage SDK's object-to-text converter for stored objects.
package com.meituan.android.cipstorage;

public interface StringSerializer<T> {
    T deserializeFromString(String string);

    String serializeAsString(T t);
}
