/*
 * Adapts one FingerprintManager instance lookup to InfoGetter: get() calls
 * _lambda$setFingerprintInfo$29 on the FingerprintManager captured at construction and returns its
 * result unchanged, recomputing it on every call. get() and both factories first ask
 * PatchProxy.isSupport; when it returns true they return PatchProxy.accessDispatch's result
 * instead of their own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$35 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receiver of the lookup in get(); a null here makes get() throw NullPointerException, since
     * the call is an instance call.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$35(FingerprintManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object get() {
        // The empty argument and type arrays match get(), which takes no parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a55051644994976b1a9a207cf4d8d86b", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a55051644994976b1a9a207cf4d8d86b", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$29();
    }

    private static InfoGetter wrap(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "000586f0e42b17c13ead111429adc543", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "000586f0e42b17c13ead111429adc543", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$35(manager);
    }

    /**
     * Builds a new wrapper per call; all wrappers for one manager call the same method on it.
     */
    public static InfoGetter lambdaFactory$(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "e4a5b5ddb6a291b2f3c579be3d01fd9d", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "e4a5b5ddb6a291b2f3c579be3d01fd9d", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$35(manager);
    }
}
