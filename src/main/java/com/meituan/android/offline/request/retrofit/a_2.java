package com.meituan.android.offline.request.retrofit;

import com.google.gson.Gson;

/**
 * The offline requests' shared Gson, which reads the config's items.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public final Gson a = new Gson();

    public static a_2 getInstance() {
        return INSTANCE;
    }
}
