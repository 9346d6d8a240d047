// Stand-in for the ride base SDK's Gson holder: one shared Gson for the module.
package com.meituan.android.qcsc.basesdk;

import com.google.gson.Gson;

public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }
}
