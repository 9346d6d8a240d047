/*
 * Wraps a FingerprintManager as an InfoGetter whose get() invokes that manager's
 * _lambda$setFingerprintInfo$21, delaying the work until a value is requested. lambdaFactory$
 * allocates a new wrapper per call around the given manager. Every entry point first passes its
 * arguments and method key to PatchProxy.isSupport, and when that returns true it returns the
 * PatchProxy.accessDispatch result, bypassing the local body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$26 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single piece of captured state. It is assigned in the constructor and final, so a
     * wrapper never switches to another manager.
     */
    private final FingerprintManager fingerprintManager;

    public FingerprintManager$$Lambda$26(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    private static InfoGetter newInstance(FingerprintManager fingerprintManager) {
        // Private counterpart of lambdaFactory$, identical on the plain path but using its own
        // PatchProxy key.
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "69a4f9cab597d69a80837b98f9f80c3e", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "69a4f9cab597d69a80837b98f9f80c3e", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$26(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "cf77d84ce9230c7017b7aa92ceb79dfb", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "cf77d84ce9230c7017b7aa92ceb79dfb", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$26(fingerprintManager);
    }

    @Override
    public final Object get() {
        // Because the helper is an instance method, a wrapper built around a null manager would
        // fail only here, at get() time, not at construction.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bb386bee7894ab4b09be59471100ae4", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bb386bee7894ab4b09be59471100ae4", new Class[0], Object.class) : this.fingerprintManager._lambda$setFingerprintInfo$21();
    }
}
