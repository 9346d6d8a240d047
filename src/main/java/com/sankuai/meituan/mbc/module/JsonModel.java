/*
 * Base for models that write themselves as Gson JsonObjects. addValue converts a value by its
 * type: JSON elements go in as they are, nested models through their own toJson, booleans and
 * numbers as primitives, collections element by element, and anything else as its String.valueOf
 * text.
 */
package com.sankuai.meituan.mbc.module;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

/**
 * 可序列化为JsonObject的模型
 */
public abstract class JsonModel {

    public abstract JsonObject toJson();

    /**
     * 写入一个值：为null时不写
     */
    public void addValue(JsonObject json, String key, Object value) {
        // A null object, key or value writes nothing, so the key is absent rather than JSON null.
        if (json == null || key == null || value == null) {
            return;
        }
        json.add(key, toJsonElement(value));
    }

    private static JsonElement toJsonElement(Object value) {
        // Reached only for null elements inside a collection, which become JSON null entries.
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof JsonModel) {
            JsonObject json = ((JsonModel) value).toJson();
            // A nested model whose toJson returns null is written as JSON null.
            return json == null ? JsonNull.INSTANCE : json;
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object element : (Collection<?>) value) {
                array.add(toJsonElement(element));
            }
            return array;
        }
        // Strings, enums, characters and any other objects land here as their String.valueOf text.
        return new JsonPrimitive(String.valueOf(value));
    }
}
