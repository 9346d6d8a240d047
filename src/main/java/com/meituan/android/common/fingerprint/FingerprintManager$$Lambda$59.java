/*
 * Defers one lookup behind InfoGetter by holding a FingerprintManager and calling its instance
 * method _lambda$setFingerprintInfo$52 only when get runs. The lookup therefore sees that
 * manager's state as it is at call time, not at construction. Every method here checks PatchProxy
 * with changeQuickRedirect first and returns the dispatched result when a redirect is reported.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$59 implements InfoGetter {
    /**
     * This is static, so one redirect decision applies across all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapper keeps a reference to this manager for as long as the wrapper itself is kept.
     */
    private final FingerprintManager fingerprintManager;

    public FingerprintManager$$Lambda$59(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4f6b47509b4c01068765decd89047cc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4f6b47509b4c01068765decd89047cc", new Class[0], Object.class);
        }
        // This is an instance call, unlike the static helpers used by the provider-based wrappers.
        return this.fingerprintManager._lambda$setFingerprintInfo$52();
    }

    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "4f49ec653290b8e200e95501dadfa9ce", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "4f49ec653290b8e200e95501dadfa9ce", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$59(fingerprintManager);
    }

    /**
     * Returns a new wrapper per call unless PatchProxy dispatches the call elsewhere.
     */
    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "d8b533322f620751db44d4b55b9fc8a4", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "d8b533322f620751db44d4b55b9fc8a4", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$59(fingerprintManager);
    }
}
