// Stand-in for the search box's Gson provider: one plain Gson.
package com.sankuai.meituan.search.searchbox.utils;

import com.google.gson.Gson;

public class GsonProvider2 {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
