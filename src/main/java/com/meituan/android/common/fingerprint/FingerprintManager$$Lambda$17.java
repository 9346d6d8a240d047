/*
 * Presents the argument-free static FingerprintManager._lambda$setFingerprintInfo$12 as one shared
 * InfoGetter. The static initializer builds the single instance, and lambdaFactory$ returns it.
 * PatchProxy can stand in for any of these steps, or for get().
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$17 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the sole instance; sharing it works because the wrapper has no instance fields.
     */
    private static FingerprintManager$$Lambda$17 instance;

    static {
        // If PatchProxy handles initialization, the else branch does not run, and instance is
        // assigned only if the dispatched code does so.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6af04348ec061bf21d0cc574f50c1d4e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6af04348ec061bf21d0cc574f50c1d4e", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$17();
        }
    }

    public static InfoGetter lambdaFactory$() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "63f279e1efc8dd7062cc2ba9b6b5d5ed", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "63f279e1efc8dd7062cc2ba9b6b5d5ed", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        // The helper runs again on every call; nothing is cached here.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d17fe9c64cd8efcc63c81b372b99df3b", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d17fe9c64cd8efcc63c81b372b99df3b", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$12();
    }
}
