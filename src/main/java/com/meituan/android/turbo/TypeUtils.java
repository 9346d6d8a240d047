package com.meituan.android.turbo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Builds generic types at runtime, e.g. Map&lt;String, Info&gt; from its raw class and arguments.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static Type parameterized(Class<?> rawType, Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}
