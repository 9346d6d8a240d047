/*
 * Exposes the static, argument-free FingerprintManager._lambda$setFingerprintInfo$10 as one shared
 * InfoGetter. The class creates its only instance during static initialization, and lambdaFactory$
 * returns it. PatchProxy may take over the initializer, the factory or get().
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$15 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One object is enough for all callers because the wrapper captures nothing.
     */
    private static FingerprintManager$$Lambda$15 instance;

    static {
        // On a positive PatchProxy check the assignment below is skipped, so instance holds only
        // what the dispatched code sets.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cc1e61ceb6d86d5d8b6a4f97d378f1e7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cc1e61ceb6d86d5d8b6a4f97d378f1e7", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$15();
        }
    }

    public static InfoGetter lambdaFactory$() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e892ea3a4b017ea22d8bdf22bb25123e", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e892ea3a4b017ea22d8bdf22bb25123e", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        // Each get() calls the helper afresh; no result is stored in this wrapper.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3ce2c71f53b50aa0f3d953a4b69ca45", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3ce2c71f53b50aa0f3d953a4b69ca45", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$10();
    }
}
