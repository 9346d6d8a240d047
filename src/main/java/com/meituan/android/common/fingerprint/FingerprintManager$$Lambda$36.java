/*
 * Adapts one FingerprintManager instance lookup to InfoGetter: each get() calls
 * _lambda$setFingerprintInfo$30 on the manager held since construction and returns that result
 * unchanged, computing it afresh each time. get() and both factories first ask
 * PatchProxy.isSupport; when it returns true they return PatchProxy.accessDispatch's result in
 * place of their own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$36 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Target of every get(); a null here makes get() throw NullPointerException because the lookup
     * is an instance call.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$36(FingerprintManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object get() {
        // The empty argument and type arrays match get(), which takes no parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f24101b6c882c495567fa2ecef29ba3", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f24101b6c882c495567fa2ecef29ba3", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$30();
    }

    private static InfoGetter wrap(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "0f4359d78f4725a442806c9c8eba85b9", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "0f4359d78f4725a442806c9c8eba85b9", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$36(manager);
    }

    /**
     * Creates a new wrapper on every call; wrappers for the same manager are distinct objects that
     * call the same method.
     */
    public static InfoGetter lambdaFactory$(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "592ac1d333be98169158dbbe8b3c5592", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "592ac1d333be98169158dbbe8b3c5592", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$36(manager);
    }
}
