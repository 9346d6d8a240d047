/*
 * Handles push-connection status broadcasts carrying the RECEIVE_STATUS action checked below, and
 * in debug builds writes a log line for the reported status; release builds and other actions do
 * nothing.
 */
package com.meituan.phoenix.construction.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushStatusReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8433881)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8433881);
            return;
        }
        // Putting the constant first means a null action gives false instead of throwing.
        if ("com.dianping.dpmtpush.RECEIVE_STATUS".equals(intent.getAction())) {
            int status = intent.getIntExtra("status", 0);
            if (DebugUtils.isDebug()) {
                // Statuses 3 and 4 share one message and 1 and 2 each have their own; any other
                // value, including the default 0 when the extra is missing, logs nothing.
                if (status != 3 && status != 4) {
                    if (status == 1) {
                        LogUtils2.logDebug("PhxPush", "正在连接Push");
                    } else if (status == 2) {
                        LogUtils2.logDebug("PhxPush", "Push连接成功");
                    }
                } else {
                    LogUtils2.logDebug("PhxPush", "Push断开，请重新启动Push");
                }
            }
        }
    }
}
