/*
 * Provides one shared InfoGetter whose get() returns
 * FingerprintManager._lambda$setFingerprintInfo$8(), a static helper that takes no arguments. The
 * single instance is built in the static initializer and returned by lambdaFactory$. PatchProxy
 * can replace either step, or get() itself.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$13 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per class load; one object serves all callers since nothing is captured.
     */
    private static FingerprintManager$$Lambda$13 instance;

    static {
        // When PatchProxy reports support, the else branch is skipped and instance is set only if
        // the dispatched code sets it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8ffa4c125d78c60b53040c9d6aa04c26", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8ffa4c125d78c60b53040c9d6aa04c26", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$13();
        }
    }

    public static InfoGetter lambdaFactory$() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "695c08c5c960737733941c8aa5436d56", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "695c08c5c960737733941c8aa5436d56", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        // The helper's result is returned as is, with no conversion or caching here, so each call
        // runs the helper again.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52ac74efaddbd7731bfbf736e8f9a1cd", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52ac74efaddbd7731bfbf736e8f9a1cd", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$8();
    }
}
