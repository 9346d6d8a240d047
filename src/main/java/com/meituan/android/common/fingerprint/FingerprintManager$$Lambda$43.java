/*
 * Binds a FingerprintManager to the InfoGetter interface so that get() yields the result of that
 * manager's _lambda$setFingerprintInfo$38. A new wrapper comes from each lambdaFactory$ call.
 * Before doing its own work, every method asks PatchProxy.isSupport, with changeQuickRedirect,
 * whether to redirect, and if so it returns what PatchProxy.accessDispatch gives back.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$43 implements InfoGetter {
    /**
     * Class-wide redirect hook passed into each PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held from construction onward; get() calls back into it each time.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$43(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Same result as lambdaFactory$, a new wrapper, behind a separate PatchProxy check.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "4c71ee630b3e6aa39d492f1c0ac52ced", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "4c71ee630b3e6aa39d492f1c0ac52ced", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$43(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "9237ef170a7f30ad715221617581e5e9", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "9237ef170a7f30ad715221617581e5e9", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$43(fingerprintManager);
    }

    /**
     * No caching: the manager method is invoked again on every call and its Object result returned
     * as is.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ae6b882c2a1ea132762bf994fdc67df", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ae6b882c2a1ea132762bf994fdc67df", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$38();
    }
}
