/*
 * Lazily creates one shared ReportManagerDefault and hands it out as an IReportManager. release
 * shuts that manager down and clears the reference, so the next getInstance builds a fresh one.
 */
package com.meituan.android.common.performance.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 上报管理器工厂
 */
public class ReportManagerFactory {

    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报管理器实例
     */
    private static volatile IReportManager mInstance = null;

    public ReportManagerFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "761a5fb3525b992bb15f2df9b26f69b0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "761a5fb3525b992bb15f2df9b26f69b0", new Class[0], Void.TYPE);
        }
    }

    /**
     * 获取上报管理器实例
     * @return 上报管理器实例
     */
    public static IReportManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f0094de00cfaa5d27729e2c5949b823c", 6917529027641081856L, new Class[0], IReportManager.class)) {
            return (IReportManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f0094de00cfaa5d27729e2c5949b823c", new Class[0], IReportManager.class);
        }
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check inside the lock keeps two threads from both constructing
        // one.
        if (mInstance == null) {
            synchronized (ReportManagerFactory.class) {
                if (mInstance == null) {
                    mInstance = new ReportManagerDefault();
                }
            }
        }
        return mInstance;
    }

    /**
     * 释放上报管理器
     */
    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "52918444763279b79ff24b57d8cdb87f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "52918444763279b79ff24b57d8cdb87f", new Class[0], Void.TYPE);
            return;
        }
        // Must follow getInstance. The old manager is released first, then the field is cleared so
        // a later getInstance constructs a new manager.
        mInstance.release();
        mInstance = null;
    }
}
