/*
 * Adapts one FingerprintManager instance lookup to InfoGetter: each get() calls
 * _lambda$setFingerprintInfo$26 on the manager held since construction and returns that result
 * unchanged, computing it afresh every time. get() and both factories first ask
 * PatchProxy.isSupport; when it returns true they return PatchProxy.accessDispatch's result in
 * place of their own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$32 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receiver of the lookup in get(); a null here makes get() throw NullPointerException because
     * the call is an instance call.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$32(FingerprintManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object get() {
        // The empty argument and type arrays match get(), which takes no parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34469b1c1acccb1527a55aeda3dadf4d", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34469b1c1acccb1527a55aeda3dadf4d", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$26();
    }

    private static InfoGetter wrap(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "711d34290be45bb908471b09c954e24e", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "711d34290be45bb908471b09c954e24e", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$32(manager);
    }

    /**
     * Creates a new wrapper on every call; wrappers for the same manager are distinct objects that
     * call the same method.
     */
    public static InfoGetter lambdaFactory$(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "af5d599aa961c832b592127db0be2eb3", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "af5d599aa961c832b592127db0be2eb3", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$32(manager);
    }
}
