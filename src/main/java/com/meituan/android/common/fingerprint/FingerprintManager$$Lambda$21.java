/*
 * Adapts a FingerprintManager into an InfoGetter whose get() defers to that manager's
 * _lambda$setFingerprintInfo$16, so the work happens only when a value is asked for.
 * lambdaFactory$ creates a fresh wrapper for the manager passed in. Before running its own code,
 * each method hands its arguments and method key to PatchProxy.isSupport, and it returns the
 * PatchProxy.accessDispatch result whenever that check succeeds.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$21 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The manager whose instance helper get() invokes. It is set once and is final, so one wrapper
     * always targets the same manager.
     */
    private final FingerprintManager fingerprintManager;

    public FingerprintManager$$Lambda$21(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    private static InfoGetter newInstance(FingerprintManager fingerprintManager) {
        // Mirrors lambdaFactory$ exactly on the plain path. It is private and differs only in the
        // method key passed to PatchProxy.
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "20dd6ca697ac60a2051803b79e7ecb14", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "20dd6ca697ac60a2051803b79e7ecb14", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$21(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "0d58fa3ae5ab20f0221474000ae18916", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "0d58fa3ae5ab20f0221474000ae18916", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$21(fingerprintManager);
    }

    @Override
    public final Object get() {
        // The empty Object array and empty Class array describe a call with no parameters and an
        // Object return type.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bce77f5a7daeb20caee9f452b9c80cdd", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bce77f5a7daeb20caee9f452b9c80cdd", new Class[0], Object.class) : this.fingerprintManager._lambda$setFingerprintInfo$16();
    }
}
