/*
 * Schedules the polling wake-up job through PollingWakeUpJobService.scheduleWakeUp, but only when
 * KeepAliveUtils.isFlagThreeEnabled returns true. Otherwise startPolling does nothing.
 */
package com.sankuai.meituan.keepalive.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveUtils;
import com.sankuai.meituan.keepalive.polling.PollingWakeUpJobService;

public class PollingStarter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startPolling(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16673716)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16673716);
            return;
        }
        // The flag is read on every call, so the decision follows its current value.
        if (KeepAliveUtils.isFlagThreeEnabled()) {
            PollingWakeUpJobService.scheduleWakeUp(context);
        }
    }
}
