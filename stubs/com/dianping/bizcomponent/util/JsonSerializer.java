// Stand-in for the business component SDK's JSON writer, over the served Gson.
package com.dianping.bizcomponent.util;

import com.google.gson.Gson;

public class JsonSerializer {
    private static final JsonSerializer INSTANCE = new JsonSerializer();
    private final Gson gson = new Gson();

    public static JsonSerializer getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
