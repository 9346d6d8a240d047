/*
 * Exposes the static FingerprintManager._lambda$setFingerprintInfo$27 as an InfoGetter through one
 * shared, stateless instance created when the class initializes. get() forwards to that method
 * each time and returns its result uncached. The static initializer, get() and lambdaFactory$ each
 * ask PatchProxy.isSupport first and, when it returns true, let PatchProxy.accessDispatch act in
 * place of their own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$33 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no captured state, so one object can serve every caller.
     */
    private static final FingerprintManager$$Lambda$33 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b06e021f67c3fb83eb452364b3363b22", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b06e021f67c3fb83eb452364b3363b22", new Class[0], Void.TYPE);
            // a patched initializer leaves the shared instance unset
            instance = null;
        } else {
            instance = new FingerprintManager$$Lambda$33();
        }
    }

    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "205bcec984276f3713077b3d6d720ed4", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "205bcec984276f3713077b3d6d720ed4", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$27();
    }

    public static InfoGetter lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "31f8abcd964b5ba7c4d46b60e8c36373", 6917529027641081856L, new Class[0], InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "31f8abcd964b5ba7c4d46b60e8c36373", new Class[0], InfoGetter.class);
        }
        // Returns the same object on every call that PatchProxy does not redirect; if the
        // initializer was redirected, this is null.
        return instance;
    }
}
