/*
 * Adapts a FingerprintManager into an InfoGetter that calls the manager's
 * _lambda$setFingerprintInfo$19 when get() is invoked and returns its result as an Object. Through
 * lambdaFactory$, each call yields a newly built wrapper around the supplied manager. Every method
 * first tests PatchProxy.isSupport with its arguments and a method-specific key, and a true result
 * makes it return PatchProxy.accessDispatch's value instead of its own.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$24 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference and never reassigned. Every get() on this wrapper reaches the same manager
     * instance.
     */
    private final FingerprintManager fingerprintManager;

    public FingerprintManager$$Lambda$24(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    private static InfoGetter newInstance(FingerprintManager fingerprintManager) {
        // This private factory has the same plain-path behaviour as lambdaFactory$ and is keyed
        // separately for PatchProxy.
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "5b0a0b18377b1e6cfd6a79b1e1a10fd0", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "5b0a0b18377b1e6cfd6a79b1e1a10fd0", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$24(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "13a3a865ab2cc4489c650dc975f2e833", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "13a3a865ab2cc4489c650dc975f2e833", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$24(fingerprintManager);
    }

    @Override
    public final Object get() {
        // The this argument and the false flag tell PatchProxy this is an instance method, unlike
        // the factories, which pass null and true.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30a9f377ca55e0ef0a0cad951c3b03d8", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30a9f377ca55e0ef0a0cad951c3b03d8", new Class[0], Object.class) : this.fingerprintManager._lambda$setFingerprintInfo$19();
    }
}
