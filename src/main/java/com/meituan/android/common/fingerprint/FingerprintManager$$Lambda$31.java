/*
 * Adapts one FingerprintManager instance lookup to InfoGetter: get() calls
 * _lambda$setFingerprintInfo$25 on the FingerprintManager captured at construction and returns its
 * result unchanged, with no caching between calls. get() and both factories first ask
 * PatchProxy.isSupport; when it returns true they return PatchProxy.accessDispatch's result
 * instead of their own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$31 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The target of every get(); because get() makes an instance call on it, a null here makes
     * get() throw NullPointerException.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$31(FingerprintManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object get() {
        // The empty argument and type arrays match get(), which takes no parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8574557dcf3fbe23912685abd73f47e", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8574557dcf3fbe23912685abd73f47e", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$25();
    }

    private static InfoGetter wrap(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "8b034496cd5d59deff6bf3b829fc3582", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "8b034496cd5d59deff6bf3b829fc3582", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$31(manager);
    }

    /**
     * Builds a new wrapper per call; all wrappers made for one manager call the same method on it.
     */
    public static InfoGetter lambdaFactory$(FingerprintManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "b627c38b2420ad5b0cbcb689f49fcd3d", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "b627c38b2420ad5b0cbcb689f49fcd3d", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$31(manager);
    }
}
