// Stand-in for the Picasso dynamic-view engine's environment: the application context and the
// app's Picasso id (0 unless the app sets one), and whether the app is a release build. The engine
// itself is not rebuilt.
package com.dianping.picasso;

import android.content.Context;
import android.content.pm.ApplicationInfo;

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

    /** A release build of the app (not debuggable) counts as production. */
    public static boolean isProdApp(Context context) {
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static boolean isProd(Context context) {
        return isProdApp(context);
    }
}
