// Stand-in for the CIP storage SDK's object-to-text converter (obfuscated name as the callers import it).
package com.meituan.android.cipstorage;

public interface ab<T> extends StringSerializer<T> {
}
