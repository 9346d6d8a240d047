/*
 * Shares one stateless InfoGetter whose get calls the static
 * FingerprintManager._lambda$setFingerprintInfo$5. The single instance is created in the static
 * initializer and returned by lambdaFactory$. Each method defers to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports a redirect through changeQuickRedirect.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$9 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is assigned only when the initializer does not take the redirected branch.
     */
    private static FingerprintManager$$Lambda$9 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f17405b14d2f1fe203f4b1f0ee4bca4c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f17405b14d2f1fe203f4b1f0ee4bca4c", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$9();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19595623581f461553f1b12ce11be1ad", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19595623581f461553f1b12ce11be1ad", new Class[0], Object.class);
        }
        // The getter holds no captured state, so the result depends only on the helper.
        return FingerprintManager._lambda$setFingerprintInfo$5();
    }

    public static InfoGetter lambdaFactory$() {
        // Without a redirect, every caller receives the same shared object.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "724217380a304c29a6be601c80131292", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "724217380a304c29a6be601c80131292", new Class[0], InfoGetter.class) : instance;
    }
}
