/*
 * Handles a broadcast by moving the work off the receiving thread. onReceive only logs and queues
 * a task on LocateExecutor, and that task filters on the intent action before it triggers a
 * location report, refreshes the background alarm and flushes the log.
 */
package com.meituan.android.common.locate.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 收集上传广播
 */
public class LocationInfoReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // When PatchProxy reports a replacement for this method in changeQuickRedirect, the call
        // is handed to accessDispatch and the rest of the body is skipped; the same pattern opens
        // the methods below.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "f2939fd78f052ec69e87d479d271a8c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "f2939fd78f052ec69e87d479d271a8c8");
            return;
        }
        LogUtils.d(getClass().getSimpleName() + " received");
        LocateExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "010643445e9b0dc4f228f85bb88c4081", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "010643445e9b0dc4f228f85bb88c4081");
                    return;
                }
                if (context == null) {
                    return;
                }
                String action = null;
                if (intent != null) {
                    action = intent.getAction();
                }
                // Only the exact action string passes; a null intent leaves action null, which
                // equals() rejects, so the task ends quietly.
                if (!"com.meituan.android.common.locate.reporter".equals(action)) {
                    return;
                }
                // The application context is used because the receiver's context is meant only for
                // the duration of onReceive, while this task runs later; if obtaining it throws,
                // the error is logged and the task returns.
                Context appContext = null;
                try {
                    appContext = context.getApplicationContext();
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
                if (appContext == null) {
                    return;
                }
                // Reporting runs before the alarm update and the log flush, and all three get the
                // application context.
                LocationReporter.report(appContext);
                BackgroudAlarmManager.updateAlarm(appContext);
                Alog.flush();
            }
        });
    }
}
