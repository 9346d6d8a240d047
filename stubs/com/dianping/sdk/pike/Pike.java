// Stand-in for the long-link (pike) SDK's entry: keeps its setup; no
// server is reached.
package com.dianping.sdk.pike;

import android.content.Context;

public class Pike {
    public static Context context;
    public static int appId;
    public static UnionIdProvider unionIdProvider;
    public static boolean debug;

    public interface UnionIdProvider {
        String unionid();
    }

    public static void init(Context c, int id, UnionIdProvider provider) {
        context = c;
        appId = id;
        unionIdProvider = provider;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}
