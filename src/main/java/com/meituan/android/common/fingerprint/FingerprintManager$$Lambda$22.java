/*
 * Turns a FingerprintManager into an InfoGetter whose get() runs that manager's
 * _lambda$setFingerprintInfo$17 at call time. lambdaFactory$ wraps the given manager in a new
 * object on every call, so two requests give two distinct wrappers around the same manager. Each
 * method first passes its arguments and key to PatchProxy.isSupport, and if that reports true it
 * returns what PatchProxy.accessDispatch yields rather than the local result.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$22 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The captured target of get(). It is stored by reference, so later changes inside the manager
     * are seen by later get() calls.
     */
    private final FingerprintManager fingerprintManager;

    public FingerprintManager$$Lambda$22(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    private static InfoGetter newInstance(FingerprintManager fingerprintManager) {
        // This private factory follows the same plain path as lambdaFactory$, a new wrapper per
        // call, under its own PatchProxy key.
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "b0a1e4b45b69bde716c51aed4be053d6", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "b0a1e4b45b69bde716c51aed4be053d6", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$22(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "7c25c8d16983bc2fa95737391f0c66de", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "7c25c8d16983bc2fa95737391f0c66de", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$22(fingerprintManager);
    }

    @Override
    public final Object get() {
        // get() returns whatever the manager helper returns, typed only as Object, so callers must
        // know the concrete type they expect.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1cd3300dac83755e0a3de47fef35119", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1cd3300dac83755e0a3de47fef35119", new Class[0], Object.class) : this.fingerprintManager._lambda$setFingerprintInfo$17();
    }
}
