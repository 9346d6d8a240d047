/*
 * Presents one FingerprintManager as an InfoGetter whose get() returns what that manager's
 * _lambda$setFingerprintInfo$39 computes. lambdaFactory$ allocates a fresh wrapper per call. Each
 * method is gated by PatchProxy: if PatchProxy.isSupport accepts the call against
 * changeQuickRedirect, the method returns PatchProxy.accessDispatch's result and skips its own
 * body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$44 implements InfoGetter {
    /**
     * Static hook common to every instance, given to each PatchProxy check in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in the constructor; every get() goes through it.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$44(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Constructs a wrapper as lambdaFactory$ does, after its own PatchProxy gate.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "8b25896a4be1b4cc680d31e9d1892068", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "8b25896a4be1b4cc680d31e9d1892068", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$44(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "7409feaeb3844cc4d63e88504f172e0d", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "7409feaeb3844cc4d63e88504f172e0d", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$44(fingerprintManager);
    }

    /**
     * Calls the manager method on each invocation and keeps no copy of the result.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bdb6516a2ac9a6611b09c5714011dd31", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bdb6516a2ac9a6611b09c5714011dd31", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$39();
    }
}
