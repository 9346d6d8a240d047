/*
 * Shares one stateless InfoGetter whose get calls the static
 * FingerprintManager._lambda$setFingerprintInfo$53. The single instance is built in the static
 * initializer and returned by lambdaFactory$ to each caller. Each method, the initializer
 * included, defers to PatchProxy.accessDispatch when PatchProxy.isSupport reports a redirect.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$60 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is assigned only when the initializer takes its non-redirected branch.
     */
    private static FingerprintManager$$Lambda$60 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aa04e35b2a90c56c77446e8f221f4cd3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aa04e35b2a90c56c77446e8f221f4cd3", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$60();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a13e75ca8febe6755a90aca468853dfe", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a13e75ca8febe6755a90aca468853dfe", new Class[0], Object.class);
        }
        // There is no captured state, so the result comes entirely from the static helper.
        return FingerprintManager._lambda$setFingerprintInfo$53();
    }

    public static InfoGetter lambdaFactory$() {
        // Without a redirect, every caller receives the same shared object.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "52516c05c6dc2d4091e211ccfca6d832", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "52516c05c6dc2d4091e211ccfca6d832", new Class[0], InfoGetter.class) : instance;
    }
}
