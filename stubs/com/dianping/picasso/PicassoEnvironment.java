// Stand-in for the Picasso dynamic-view engine's environment: the application context and the
// app's Picasso id (0 unless the app sets one). The engine itself is not rebuilt.
package com.dianping.picasso;

import android.content.Context;

public class PicassoEnvironment {
    public static Context globalContext;
    private static PicassoEnvironment environment;
    public int appID;
    public boolean isDebug;

    public static synchronized PicassoEnvironment getPicassoEnvironment(Context context) {
        if (environment == null) {
            environment = new PicassoEnvironment();
            globalContext = context.getApplicationContext();
        }
        return environment;
    }
}
