// Stand-in for the push SDK's service helper: a phone maker's push service that the system creates
// wakes the push service, unless its automatic wake-up was stopped.
package com.dianping.base.push.pushservice.util;

import android.app.Service;

import com.dianping.base.push.pushservice.PushService;

public final class PushServiceUtils {
    private PushServiceUtils() {
    }

    public static void onServiceCreate(Service service) {
        if (PushService.autoWakeup) {
            PushService.startPush(service.getApplicationContext());
        }
    }
}
