/*
 * Exposes the static FingerprintManager._lambda$setFingerprintInfo$33 as an InfoGetter through one
 * shared, stateless instance made when the class initializes. get() forwards to that method on
 * each call and returns its result uncached. The static initializer, get() and lambdaFactory$ each
 * ask PatchProxy.isSupport first and, when it returns true, let PatchProxy.accessDispatch act in
 * place of their own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$38 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no captured state, so one object can serve every caller.
     */
    private static final FingerprintManager$$Lambda$38 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "250febd1558f004987aa685b8b07efbb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "250febd1558f004987aa685b8b07efbb", new Class[0], Void.TYPE);
            // a patched initializer leaves the shared instance unset
            instance = null;
        } else {
            instance = new FingerprintManager$$Lambda$38();
        }
    }

    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72f62e9117c36d47a9a9b7934df5e841", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72f62e9117c36d47a9a9b7934df5e841", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$33();
    }

    public static InfoGetter lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "af71dc83ac206e10848e28c71f8c4d88", 6917529027641081856L, new Class[0], InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "af71dc83ac206e10848e28c71f8c4d88", new Class[0], InfoGetter.class);
        }
        // Returns the same object on every call that PatchProxy does not redirect; if the
        // initializer was redirected, this is null.
        return instance;
    }
}
