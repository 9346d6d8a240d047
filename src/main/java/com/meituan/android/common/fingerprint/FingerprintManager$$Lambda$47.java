/*
 * Maps a FingerprintManager onto InfoGetter, with get() returning the value of that manager's
 * _lambda$setFingerprintInfo$42. A fresh wrapper is made by each lambdaFactory$ call. In every
 * method PatchProxy gets the first say: if PatchProxy.isSupport accepts the call against
 * changeQuickRedirect, the result of PatchProxy.accessDispatch is returned and the remaining code
 * is skipped.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$47 implements InfoGetter {
    /**
     * Static hook shared across instances and supplied to each PatchProxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured by the constructor; get() dereferences it on each call.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$47(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Builds a wrapper exactly like lambdaFactory$, behind its own PatchProxy check.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "05f34955e314829eb829e41fcb6766f5", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "05f34955e314829eb829e41fcb6766f5", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$47(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "48b616577ca2292f37a5b7a6cd826c18", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "48b616577ca2292f37a5b7a6cd826c18", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$47(fingerprintManager);
    }

    /**
     * The manager method is called anew every time, and its Object result is returned without
     * being stored.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff48a6690f8b34724f87bd3c317ec3eb", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff48a6690f8b34724f87bd3c317ec3eb", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$42();
    }
}
