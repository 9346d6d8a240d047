/*
 * Holds a FingerprintManager and, each time get() is called, runs that manager's instance method
 * _lambda$setFingerprintInfo$2 and returns its result. The work therefore happens when the value
 * is read, not when the wrapper is made. Each method begins with a PatchProxy.isSupport check on
 * changeQuickRedirect, and a true answer returns the PatchProxy.accessDispatch value in place of
 * the body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$5 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference fixed by the constructor; get() calls an instance method through it, so a
     * null here would throw NullPointerException on the first get().
     */
    private final FingerprintManager fingerprintManager;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e90ec1ec20bdcca6b22272dec29d89de", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e90ec1ec20bdcca6b22272dec29d89de", new Class[0], Object.class);
        }
        return this.fingerprintManager._lambda$setFingerprintInfo$2();
    }

    public FingerprintManager$$Lambda$5(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    /**
     * Private counterpart of lambdaFactory$ with a separate dispatch key; it also returns a new
     * object every time.
     */
    private static InfoGetter create(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "c89792ce89864ecdc5fb58a4888ca381", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "c89792ce89864ecdc5fb58a4888ca381", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$5(fingerprintManager);
    }

    /**
     * Public entry point that wraps the given manager without caching, so each call allocates
     * exactly one wrapper.
     */
    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "043c8025f5aedf76ff9c4a90ee134280", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "043c8025f5aedf76ff9c4a90ee134280", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$5(fingerprintManager);
    }
}
