/*
 * A background Android service that refuses binding and starts no work of its own. When created,
 * it passes itself to PushServiceUtils.onServiceCreate. When destroyed, it drops its foreground
 * state. Each lifecycle body with a PatchProxy check first asks whether a patch is registered for
 * it; if so, the call is dispatched there and the local body is skipped.
 */
package com.dianping.meizupush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dianping.base.push.pushservice.util.PushServiceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MZPushService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MZPushService() {
        // When no patch is registered the constructor has nothing else to do.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4eda090ec62478aef54ec06cb87168b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4eda090ec62478aef54ec06cb87168b9", new Class[0], Void.TYPE);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "098f1ec0fbed939a2f638a2e1b8bc211", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "098f1ec0fbed939a2f638a2e1b8bc211", new Class[0], Void.TYPE);
            // Returning here keeps a patched onCreate from also running the default setup below.
            return;
        }
        super.onCreate();
        // Called after super.onCreate so the platform side of the service is set up before
        // PushServiceUtils receives it.
        PushServiceUtils.onServiceCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // Value 2 is Service.START_NOT_STICKY, so the system does not recreate the service after
        // killing it; the incoming intent is ignored.
        return 2;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33a2512c5f7d66f3e3b2795c09701337", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33a2512c5f7d66f3e3b2795c09701337", new Class[0], Void.TYPE);
            return;
        }
        // Passing true also removes the notification shown while in the foreground, before the
        // platform tears the service down.
        stopForeground(true);
        super.onDestroy();
    }
}
