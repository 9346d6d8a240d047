// Stand-in for the keep-alive SDK's starter under the shipped name that the app calls. Keeping an
// app alive is the device's and the SDK's service, which is not rebuilt: starting keeps the app's
// hooks and tells its logger that the SDK is ready; polling jobs are not scheduled.
package com.sankuai.meituan.keepalive.wrapper;

import android.content.Context;

public final class g {
    static c notification;
    static d logger;
    static f switches;

    private g() {
    }

    public static void b(Context context, c notification, d logger, f switches, Object appContext, Object pushConfig) {
        g.notification = notification;
        g.logger = logger;
        g.switches = switches;
        if (logger != null) {
            logger.d();
        }
    }

    public static void c(Context context, int jobId, long intervalMillis) {
    }
}
