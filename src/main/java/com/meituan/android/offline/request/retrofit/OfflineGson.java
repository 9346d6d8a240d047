package com.meituan.android.offline.request.retrofit;

import com.google.gson.Gson;

/**
 * The offline requests' shared Gson, which reads the config's items.
 */
public class OfflineGson {
    private static final OfflineGson INSTANCE = new OfflineGson();
    public final Gson gson = new Gson();

    public static OfflineGson getInstance() {
        return INSTANCE;
    }
}
