/*
 * Provides one shared InfoGetter whose get() calls the static
 * FingerprintManager._lambda$setFingerprintInfo$22 and needs no per-call state. The static
 * initializer creates the object, and lambdaFactory$ returns that same reference each time. Those
 * two steps and get() each ask PatchProxy.isSupport first and return the dispatched result when it
 * says yes.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$27 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FingerprintManager$$Lambda$27 instance;

    static {
        // The else branch is the only place the singleton is built. The dispatch branch does not
        // assign instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3ea8153c5df5991efdaba8c560e91d88", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3ea8153c5df5991efdaba8c560e91d88", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$27();
        }
    }

    public static InfoGetter lambdaFactory$() {
        // Hands back the shared reference, so no allocation happens per request.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e996b06b9232c25c44aff5bce4fde1dc", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e996b06b9232c25c44aff5bce4fde1dc", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38d597b1200292fa57d9060a7cc8b867", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38d597b1200292fa57d9060a7cc8b867", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$22();
    }
}
