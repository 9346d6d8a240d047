/*
 * Wraps a FingerprintManager as an InfoGetter whose get() runs that manager's
 * _lambda$setFingerprintInfo$1 and returns its result. lambdaFactory$ hands out a new wrapper on
 * each call. In every method, when PatchProxy.isSupport accepts the call against
 * changeQuickRedirect, the result of PatchProxy.accessDispatch is returned and the method's own
 * body is skipped.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$4 implements InfoGetter {
    /**
     * Static hook shared by every instance and passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; get() calls back into it on every invocation.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$4(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Builds a wrapper the same way lambdaFactory$ does, behind its own PatchProxy check.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "de900998a622c781855d9611689df803", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "de900998a622c781855d9611689df803", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$4(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "58cf3ecc446f3c77c28970cde48fd08a", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "58cf3ecc446f3c77c28970cde48fd08a", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$4(fingerprintManager);
    }

    /**
     * Nothing is cached, so each call reruns the manager method and passes its Object result
     * through unchanged.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14e526816be46631493cc0a21bbe1ca8", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14e526816be46631493cc0a21bbe1ca8", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$1();
    }
}
