// Stand-in for the long-link (pike) SDK's entry under its shipped name: keeps its setup; no
// server is reached.
package com.dianping.sdk.pike;

import android.content.Context;

public class h {
    public static Context context;
    public static int appId;
    public static g unionIdProvider;
    public static boolean debug;

    public interface g {
        String unionid();
    }

    public static void j(Context c, int id, g provider) {
        context = c;
        appId = id;
        unionIdProvider = provider;
    }

    public static void d(boolean enable) {
        debug = enable;
    }
}
