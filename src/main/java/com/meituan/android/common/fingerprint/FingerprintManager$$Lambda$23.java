/*
 * Supplies one shared InfoGetter whose get() calls the static
 * FingerprintManager._lambda$setFingerprintInfo$18, which needs no captured state, so a single
 * object serves every caller. The static initializer creates it, and lambdaFactory$ returns that
 * same object. Both, like get(), first consult PatchProxy and use its dispatched result when
 * isSupport returns true.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$23 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FingerprintManager$$Lambda$23 instance;

    static {
        // The shared instance is assigned only on the plain path. When the dispatch branch runs,
        // this block does not assign it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cc98e67e0f2da3c5a8e2e94712d2fa91", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cc98e67e0f2da3c5a8e2e94712d2fa91", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$23();
        }
    }

    public static InfoGetter lambdaFactory$() {
        // No new object is made here. Repeated calls return the one reference stored by the static
        // initializer.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6b8c71e64df757c0ffca1c5a23e5fa2c", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6b8c71e64df757c0ffca1c5a23e5fa2c", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bec3fc8f994ab09bd59329502c3c1509", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bec3fc8f994ab09bd59329502c3c1509", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$18();
    }
}
