/*
 * Converts between JSON strings and objects with Gson, building a new default Gson instance on
 * each call.
 */
package com.meituan.android.elsa.clipper.resourceloader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * Returns null for a null string, a null type, or any parse error, whose Throwable is printed
     * and not rethrown.
     */
    public static <T> T fromJson2(String str, Type clazz) {
        T result = null;
        if (str == null || clazz == null) {
            return null;
        }
        try {
            result = new GsonBuilder().create().fromJson(str, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A null object gives an empty string; Gson exceptions are not caught here.
     */
    public static String toJson4(Object obj) {
        if (obj == null) {
            return "";
        }
        String result = "";
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        result = gson.toJson(obj);

        return result;
    }
}
