/*
 * Adapts one FingerprintManager to InfoGetter so that get() returns whatever that manager's
 * _lambda$setFingerprintInfo$35 produces. A caller gets a fresh wrapper from lambdaFactory$ each
 * time and calls get() later, possibly many times. Each method first offers the call to PatchProxy
 * through changeQuickRedirect and returns the dispatched result instead of its own body whenever
 * PatchProxy.isSupport agrees.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$40 implements InfoGetter {
    /**
     * Static redirect hook that every PatchProxy call in this class reads; all instances share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and used by get() on each call.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$40(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Same construction path as lambdaFactory$, with its own PatchProxy gate.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "1d348c24afdbfa1948dbb4638c7f1df3", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "1d348c24afdbfa1948dbb4638c7f1df3", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$40(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "35a92d257857664f1089541a682f007e", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "35a92d257857664f1089541a682f007e", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$40(fingerprintManager);
    }

    /**
     * Each call goes back to the manager method anew; the wrapper keeps no earlier result.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d51e90b346b8482b4bdcbf3c53b33fc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d51e90b346b8482b4bdcbf3c53b33fc", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$35();
    }
}
