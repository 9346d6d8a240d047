/*
 * Wraps one FingerprintManager as an InfoGetter whose get() calls that manager's
 * _lambda$setFingerprintInfo$14 each time a value is requested, not once when the wrapper is
 * built. Callers get a new wrapper from lambdaFactory$ for each request. Every entry point first
 * asks PatchProxy.isSupport about its own method key, and when that check returns true it returns
 * PatchProxy.accessDispatch's result instead of running the local body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$19 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The captured manager is fixed at construction and read on every get(), so the result
     * reflects the manager's state when get() is called.
     */
    private final FingerprintManager fingerprintManager;

    public FingerprintManager$$Lambda$19(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    private static InfoGetter newInstance(FingerprintManager fingerprintManager) {
        // Builds the same kind of wrapper as lambdaFactory$ but is private and uses a different
        // method-key string for its PatchProxy check.
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "9bda75c26f7c303b536bb16e8d88ad3d", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "9bda75c26f7c303b536bb16e8d88ad3d", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$19(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "3f1493f77a8bd4fe968d1c6b08be9aa7", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "3f1493f77a8bd4fe968d1c6b08be9aa7", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$19(fingerprintManager);
    }

    @Override
    public final Object get() {
        // The argument array is empty because get() takes no parameters, and the boolean false
        // marks this as an instance call, with this as the target.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f785694d64a97b6b96c45cd994c2eca", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f785694d64a97b6b96c45cd994c2eca", new Class[0], Object.class) : this.fingerprintManager._lambda$setFingerprintInfo$14();
    }
}
