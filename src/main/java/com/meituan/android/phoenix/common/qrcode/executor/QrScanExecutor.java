/*
 * Process-wide entry point that turns a scanned string and two flags into a ScanParam and runs it
 * through a lazily built ExecutorRegistry.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class QrScanExecutor {

    public static QrScanExecutor instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExecutorRegistry executor;

    /**
     * Creates the single instance on first use, checking again inside the class lock before
     * creating it.
     */
    public static QrScanExecutor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4468423)) {
            return (QrScanExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4468423);
        }
        if (instance == null) {
            synchronized (QrScanExecutor.class) {
                if (instance == null) {
                    instance = new QrScanExecutor();
                }
            }
        }
        return instance;
    }

    public boolean scan(Activity activity, String str, boolean z, boolean z2) {
        Object[] objArr = {activity, str, Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5489245)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5489245)).booleanValue();
        }
        // Without an activity nothing runs, and the scan counts as unhandled.
        if (activity == null) {
            return false;
        }
        // The registry is built on the first scan and reused afterwards, so the debug register
        // step and then the router follow the built-in executors.
        if (this.executor == null) {
            this.executor = new ExecutorRegistry();
            this.executor.addExecutor(new RegisterRedirectExecutor());
            this.executor.addExecutor(new RouterExecutor());
        }
        // The activity is held weakly, which is why executors check get() for null before using
        // it. z sets needResult and z2 sets needCheck.
        return this.executor.execute(new ScanParam.Builder().setActivity(new WeakReference<>(activity)).setUrl(str).setNeedResult(z).setNeedCheck(z2).build());
    }
}
