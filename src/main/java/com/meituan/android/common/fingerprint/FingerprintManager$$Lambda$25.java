/*
 * Keeps one stateless InfoGetter whose get() returns the static
 * FingerprintManager._lambda$setFingerprintInfo$20. The single instance is made in the static
 * initializer and handed out by lambdaFactory$ to every caller. Each of these steps checks
 * PatchProxy.isSupport with its own key first, and returns PatchProxy.accessDispatch's result when
 * that check is true.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$25 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FingerprintManager$$Lambda$25 instance;

    static {
        // With no redirect, the else branch builds the shared object. When the dispatch branch is
        // taken instead, this block leaves instance unassigned.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7b47413248e3ceb6c4620ddde56beb8a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7b47413248e3ceb6c4620ddde56beb8a", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$25();
        }
    }

    public static InfoGetter lambdaFactory$() {
        // Returns the stored singleton rather than allocating, so all callers share one object.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a4f8184c78273e40d110c80e65968aed", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a4f8184c78273e40d110c80e65968aed", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20f5452c8cbaf7b0c19ebd2bccd88a40", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20f5452c8cbaf7b0c19ebd2bccd88a40", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$20();
    }
}
