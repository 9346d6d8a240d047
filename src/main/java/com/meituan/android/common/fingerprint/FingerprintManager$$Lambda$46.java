/*
 * Wraps a FingerprintManager in an InfoGetter whose get() returns the result of that manager's
 * _lambda$setFingerprintInfo$41. lambdaFactory$ gives each caller a new wrapper. Every method lets
 * PatchProxy intercept first: when PatchProxy.isSupport accepts the call with changeQuickRedirect,
 * the method returns PatchProxy.accessDispatch's value and its own code is not reached.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$46 implements InfoGetter {
    /**
     * Shared static hook passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from construction and called on every get().
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$46(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Creates the same kind of wrapper as lambdaFactory$, gated separately by PatchProxy.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "1e55597e2751ddc2e4b61831996557ef", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "1e55597e2751ddc2e4b61831996557ef", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$46(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "07ee8a66f0aa0f33f6f67e388a3f841d", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "07ee8a66f0aa0f33f6f67e388a3f841d", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$46(fingerprintManager);
    }

    /**
     * Each call asks the manager again; results are not cached here.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "323332914d8bedc5c37a31a11f609ad3", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "323332914d8bedc5c37a31a11f609ad3", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$41();
    }
}
