/*
 * Serializes any object to JSON with a new Gson, logging a failure and returning an empty string
 * instead of throwing.
 */
package com.meituan.android.phoenix.imui.util;

import com.google.gson.Gson;

/**
 * Gson工具类
 */
public final class GsonUtils {

    public static String toJson5(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            ImLogger.logException(e);
            return "";
        }
    }
}
