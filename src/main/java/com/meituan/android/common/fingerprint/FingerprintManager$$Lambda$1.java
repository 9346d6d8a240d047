/*
 * Adapts a FingerprintManager instance to the InfoGetter interface so that one of its values can
 * be fetched later through a uniform get() call. A factory captures the manager, and each get()
 * calls the manager's _lambda$setFingerprintInfo$0 on that captured instance. Every method first
 * asks PatchProxy.isSupport whether a replacement exists for it. If so, it returns what
 * PatchProxy.accessDispatch yields instead of running its own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$1 implements InfoGetter {
    /**
     * Static hook handed to PatchProxy by each method here; no method in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once at construction and read by get(); being final, a given wrapper always targets
     * the same manager.
     */
    private final FingerprintManager manager;

    private static InfoGetter obtain(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "d0ac0f998f89150e75b4c06a6b1cd3e5", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "d0ac0f998f89150e75b4c06a6b1cd3e5", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$1(fingerprintManager);
    }

    /**
     * Unless PatchProxy dispatches, builds a new wrapper on each call, so two calls with the same
     * manager yield distinct objects.
     */
    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "7401fe3c746921b39bde395df373739b", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "7401fe3c746921b39bde395df373739b", new Class[]{FingerprintManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$1(fingerprintManager);
    }

    public FingerprintManager$$Lambda$1(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    @Override
    public final Object get() {
        // The value is computed when get() runs, not at construction, so each call reflects the
        // manager's state at that moment.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ce950e163d85c1175178440dcc3e1b8", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ce950e163d85c1175178440dcc3e1b8", new Class[0], Object.class) : this.manager._lambda$setFingerprintInfo$0();
    }
}
