// The keep-alive wrapper's starter: starting tells the app's logger that the SDK is ready;
// polling is scheduled through KeepAliveStarter.
package com.sankuai.meituan.keepalive.wrapper;

import android.content.Context;

public final class KeepAliveSdk {
    private KeepAliveSdk() {
    }

    public static void start(Context context, NotificationProvider notification, SdkLogger logger, KeepAliveSwitches switches, Object appContext, Object pushConfig) {
        if (logger != null) {
            logger.onInitSuccess();
        }
    }

    public static void schedulePolling(Context context, int jobId, long intervalMillis) {
        KeepAliveStarter.schedulePolling(context, jobId, intervalMillis);
    }
}
