/*
 * Exposes the static FingerprintManager._lambda$setFingerprintInfo$28 as an InfoGetter through a
 * single stateless instance built in the static initializer. Each get() forwards to that method
 * and returns its result without caching it. The initializer, get() and lambdaFactory$ each check
 * PatchProxy.isSupport first and, when it returns true, defer to PatchProxy.accessDispatch instead
 * of their own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$34 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captures nothing, so the one object is shared by every caller.
     */
    private static final FingerprintManager$$Lambda$34 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "386399e867f6a9f45c2703cfe12ef058", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "386399e867f6a9f45c2703cfe12ef058", new Class[0], Void.TYPE);
            // a patched initializer leaves the shared instance unset
            instance = null;
        } else {
            instance = new FingerprintManager$$Lambda$34();
        }
    }

    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ddb8a46ed3a28cca96e3536536691e31", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ddb8a46ed3a28cca96e3536536691e31", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$28();
    }

    public static InfoGetter lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2250dd3b9bc8c0fb121698edabad6616", 6917529027641081856L, new Class[0], InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2250dd3b9bc8c0fb121698edabad6616", new Class[0], InfoGetter.class);
        }
        // Hands back the same object each time unless PatchProxy redirects the call; it is null if
        // the initializer was redirected.
        return instance;
    }
}
