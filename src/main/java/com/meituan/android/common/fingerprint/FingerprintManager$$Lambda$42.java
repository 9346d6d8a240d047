/*
 * Exposes one FingerprintManager as an InfoGetter whose get() returns the value of that manager's
 * _lambda$setFingerprintInfo$37. lambdaFactory$ builds a separate wrapper every time it is called.
 * Any method can be replaced at run time: when PatchProxy.isSupport accepts the call with
 * changeQuickRedirect, PatchProxy.accessDispatch supplies the result and the code after the check
 * does not run.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$42 implements InfoGetter {
    /**
     * Static hook shared by all instances; every PatchProxy call in this class receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured by the constructor and dereferenced on each get().
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$42(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Produces a wrapper identical to lambdaFactory$'s, gated by its own PatchProxy check.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "38a36fa1fb6f463f0f4f48c8f655dc98", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "38a36fa1fb6f463f0f4f48c8f655dc98", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$42(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "d87cb765dc942776428c5f61fcb1fa7e", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "d87cb765dc942776428c5f61fcb1fa7e", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$42(fingerprintManager);
    }

    /**
     * The manager method runs on every call; nothing from an earlier call is reused.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5613a5a6a96681661609d7b3b0d1953", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5613a5a6a96681661609d7b3b0d1953", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$37();
    }
}
