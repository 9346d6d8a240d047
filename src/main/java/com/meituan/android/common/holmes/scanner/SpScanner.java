package com.meituan.android.common.holmes.scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpScanner {

    /**
     * The values of one SharedPreferences file as strings: the comma-separated keys asked for, or
     * every key when none is given. A key that is not there maps to null.
     */
    public static Map<String, String> getSpInfo(String fileName, String keys) {
        Context context = Holmes.getContext();
        if (context == null) {
            throw new RuntimeException("the context is null in SpScanner");
        }
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Map<String, ?> all = preferences.getAll();
        Map<String, String> result = new LinkedHashMap<>();
        if (TextUtils.isEmpty(keys)) {
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                result.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        } else {
            for (String key : keys.split(",")) {
                String name = key.trim();
                Object value = all.get(name);
                result.put(name, value == null ? null : String.valueOf(value));
            }
        }
        return result;
    }
}
