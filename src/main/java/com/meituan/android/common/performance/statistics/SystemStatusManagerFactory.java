/*
 * Lazily creates and hands out a single ISystemStatusManager, backed by SystemStatusManager, and
 * tears it down on release(). getInstance() uses double-checked locking on the class, with a
 * volatile field. release() stops the current manager and clears the field, so the next
 * getInstance() builds a new one.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemStatusManagerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so a thread that passes the unlocked null check sees a fully constructed manager.
     */
    private static volatile ISystemStatusManager mInstance;

    public SystemStatusManagerFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "b399e5d1603ba9d0474a7edfbb64537d", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b399e5d1603ba9d0474a7edfbb64537d", new Class[0], Void.TYPE);
        }
    }

    public static ISystemStatusManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "79ce7c9b806ba4a0afd777914caed8a1", 6917529027641081856L, new Class[0],
                ISystemStatusManager.class)) {
            return (ISystemStatusManager) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, true, "79ce7c9b806ba4a0afd777914caed8a1",
                    new Class[0], ISystemStatusManager.class);
        } else {
            if (mInstance == null) {
                synchronized (SystemStatusManagerFactory.class) {
                    if (mInstance == null) {
                        mInstance = new SystemStatusManager();
                    }
                }
            }
            return mInstance;
        }
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "95fe3d5e2922faabe2b3a227565f965d", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "95fe3d5e2922faabe2b3a227565f965d", new Class[0], Void.TYPE);
        } else {
            // release() expects getInstance() to have run first, since it calls stop() directly on
            // the current instance.
            mInstance.stop();
            mInstance = null;
        }
    }
}
