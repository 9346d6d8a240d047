/*
 * Supplies a single shared InfoGetter whose get() returns
 * FingerprintManager.procLastModifiedTime(). The static initializer creates that instance unless
 * PatchProxy takes over initialization, and lambdaFactory$ hands the same object to every caller.
 * Each method defers to PatchProxy.accessDispatch whenever PatchProxy.isSupport accepts the call
 * against changeQuickRedirect.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$48 implements InfoGetter {
    /**
     * Static hook read by every PatchProxy check here, including the one in the static
     * initializer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no captured state, so a single object can serve all callers.
     */
    private static final FingerprintManager$$Lambda$48 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6ddaa049ac2e34404fa974025bddbff0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6ddaa049ac2e34404fa974025bddbff0", new Class[0], Void.TYPE);
            // the patched initializer leaves no shared instance
            instance = null;
        } else {
            instance = new FingerprintManager$$Lambda$48();
        }
    }

    /**
     * Allocates nothing; each caller receives the object set up during class initialization.
     */
    public static InfoGetter lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2dd800ec0ad0444cebf20db9ea9c97e3", 6917529027641081856L, new Class[0], InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2dd800ec0ad0444cebf20db9ea9c97e3", new Class[0], InfoGetter.class);
        }
        return instance;
    }

    /**
     * Calls the static procLastModifiedTime on every invocation and caches nothing.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4da5d81c520e1a401a33f60193ad0bd9", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4da5d81c520e1a401a33f60193ad0bd9", new Class[0], Object.class);
        }
        return FingerprintManager.procLastModifiedTime();
    }
}
