// The keep-alive wrapper's starter under the shipped name that the app calls: starting tells the
// app's logger that the SDK is ready; polling is scheduled through KeepAliveStarter.
package com.sankuai.meituan.keepalive.wrapper;

import android.content.Context;

public final class g {
    private g() {
    }

    public static void b(Context context, NotificationProvider notification, SdkLogger logger, KeepAliveSwitches switches, Object appContext, Object pushConfig) {
        if (logger != null) {
            logger.onInitSuccess();
        }
    }

    public static void c(Context context, int jobId, long intervalMillis) {
        KeepAliveStarter.schedulePolling(context, jobId, intervalMillis);
    }
}
