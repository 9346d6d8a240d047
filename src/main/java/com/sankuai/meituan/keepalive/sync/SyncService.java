/*
 * Service that shares one SyncAdapter across all its instances through a static field. It creates
 * the adapter under syncLock on the first onCreate and returns the adapter's sync binder from
 * onBind.
 */
package com.sankuai.meituan.keepalive.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SyncService extends Service {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static SyncAdapter syncAdapter;
    public static final Object syncLock = new Object();

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15452012)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15452012);
            return;
        }
        super.onCreate();
        // The lock and the second null test stop two overlapping onCreate calls from building two
        // adapters. The application context is passed, so the static adapter does not hold this
        // service instance.
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 7395142)) {
            return (IBinder) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 7395142);
        }
        return syncAdapter.getSyncAdapterBinder();
    }
}
