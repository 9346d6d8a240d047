// Stand-in for the Picasso engine's manager: whether the host app is a debuggable build.
package com.dianping.picasso;

import android.content.pm.ApplicationInfo;

public class PicassoManager {
    public static boolean isDebuggable() {
        return PicassoEnvironment.globalContext != null
                && (PicassoEnvironment.globalContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
