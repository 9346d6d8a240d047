// Stand-in for the Neo framework's Gson provider: one plain Gson of the served library.
package com.meituan.android.neohybrid.util.gson;

import com.google.gson.Gson;

public class GsonProvider {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
