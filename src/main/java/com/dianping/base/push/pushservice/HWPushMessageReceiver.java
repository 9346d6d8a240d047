/*
 * Receives a broadcast and only writes a fixed log line through LogUtil, without reading the
 * intent or its extras; a failure inside that logging call is caught and logged rather than thrown
 * out of onReceive.
 */
package com.dianping.base.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.phoenix.atom.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HWPushMessageReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2665380)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2665380);
            return;
        }
        try {
            LogUtil.log("HWPushMessageReceiver", "HWPushMessageReceiver", "HWPushMessageReceiver");
        } catch (Throwable th) {
            LogUtil.logError("HWPushMessageReceiver", th);
        }
    }
}
