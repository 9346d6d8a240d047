/*
 * Provides the static FingerprintManager._lambda$setFingerprintInfo$47 as a stateless InfoGetter.
 * A single instance is built in the static initializer and returned by every lambdaFactory$ call.
 * get(), the factory and the initializer each test PatchProxy.isSupport first and, when it is
 * true, use PatchProxy.accessDispatch instead of the normal body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$54 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class initializes; if the static block takes its dispatch branch, this
     * remains null and lambdaFactory$ returns null.
     */
    private static FingerprintManager$$Lambda$54 instance;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35515e7daed482efead2e41a48ed7668", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35515e7daed482efead2e41a48ed7668", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$47();
    }

    public FingerprintManager$$Lambda$54() {
    }

    /**
     * Hands out the shared instance rather than a new one; since get() reads no state, callers can
     * share it.
     */
    public static InfoGetter lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3b434cc104a672c79b50a642baee3126", 6917529027641081856L, new Class[0], InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3b434cc104a672c79b50a642baee3126", new Class[0], InfoGetter.class);
        }
        return instance;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "73519b1e8dbb5a81b00896f89216e9fd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "73519b1e8dbb5a81b00896f89216e9fd", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$54();
        }
    }
}
