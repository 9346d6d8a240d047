/*
 * Shares one stateless InfoGetter whose get calls the static
 * FingerprintManager._lambda$setFingerprintInfo$3. The instance is created in the static
 * initializer, and lambdaFactory$ hands that same object to every caller. Every method, the
 * initializer included, checks PatchProxy first.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$6 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is assigned only in the else branch of the static initializer below.
     */
    private static FingerprintManager$$Lambda$6 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1a0e81b2006cbf549076d24eed235791", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1a0e81b2006cbf549076d24eed235791", new Class[0], Void.TYPE);
        } else {
            // This runs once, when the class is initialized, so later factory calls allocate
            // nothing.
            instance = new FingerprintManager$$Lambda$6();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c8feaa235d9984ab36de58cad743903", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c8feaa235d9984ab36de58cad743903", new Class[0], Object.class);
        }
        // The getter holds no state, so every call depends only on what the helper returns.
        return FingerprintManager._lambda$setFingerprintInfo$3();
    }

    public static InfoGetter lambdaFactory$() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0dde84950b7c56c1ce8a56c2334ed234", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0dde84950b7c56c1ce8a56c2334ed234", new Class[0], InfoGetter.class) : instance;
    }
}
