/*
 * Supplies one lazily built Gson whose String adapter reads JSON null and the literal words
 * "null", "NULL" and "nil" as an empty string; fromJson is a shortcut through that Gson.
 */
package com.sankuai.wme.asg.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 *  解析时将 null 以及 "null"、"NULL"、"nil" 字符串统一转为空串的 Gson 工具
 */
public class GsonUtil {

    public static Gson gson;

    /**
     * 单例
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The adapter applies to every String-typed value the shared Gson reads or writes.
            gsonBuilder.registerTypeAdapter(String.class, stringAdapter);
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * Json==>Bean
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    /**
     * 自定义解析规则
     **/
    public static final TypeAdapter<String> stringAdapter = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) {
            try {
                // Writing keeps null as JSON null, so a null written here reads back as an empty
                // string.
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.value(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String read(JsonReader in) {
            try {
                // The null token must still be consumed with nextNull, or the reader would stay on
                // it.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                String value = in.nextString();
                if (value.equals("null") || value.equals("NULL") || value.equals("nil")) {
                    return "";
                }
                return value;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // A value that nextString rejects, such as the boolean true, is skipped so
                    // parsing can go on, and the field gets an empty string.
                    in.skipValue();
                } catch (Exception ignored) {
                }
            }
            return "";
        }
    };
}
