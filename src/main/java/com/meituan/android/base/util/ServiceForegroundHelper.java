/*
 * InnerService is a Service that, as soon as it is created, puts itself in the foreground under a
 * fixed id with a blank Notification and then asks to stop itself; onDestroy removes that
 * foreground notification. Binding is refused, because onBind returns null.
 */
package com.meituan.android.base.util;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ServiceForegroundHelper {

    public static class InnerService extends Service {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                return;
            }
            super.onCreate();
            try {
                // If startForeground throws, the error is only logged and stopSelf still runs.
                startForeground(-37201, new Notification());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Stop is requested right after entering the foreground, so the service lives only
            // until the system destroys it and onDestroy runs.
            stopSelf();
        }

        @Override
        public void onDestroy() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                return;
            }
            stopForeground(true);
            super.onDestroy();
        }
    }
}
