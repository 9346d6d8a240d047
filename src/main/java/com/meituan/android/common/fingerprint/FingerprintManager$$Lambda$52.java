/*
 * Exposes FingerprintManager.storage() through InfoGetter without capturing any state, so one
 * shared instance serves all callers. The static initializer builds that instance once when the
 * class loads, and lambdaFactory$ hands it out. get(), the factory and the initializer each check
 * PatchProxy.isSupport first and take the PatchProxy.accessDispatch path when it reports true.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$52 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance filled in by the static block; it stays null if that block takes its
     * dispatch branch, and lambdaFactory$ then returns null.
     */
    private static FingerprintManager$$Lambda$52 instance;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d9d3351cf96ea791f06fdc552dad95b", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d9d3351cf96ea791f06fdc552dad95b", new Class[0], Object.class);
        }
        return FingerprintManager.storage();
    }

    public FingerprintManager$$Lambda$52() {
    }

    /**
     * Returns the same object on every call instead of allocating one, which works because get()
     * reads no fields.
     */
    public static InfoGetter lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4896bcc50e923903967c47c5e844a213", 6917529027641081856L, new Class[0], InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4896bcc50e923903967c47c5e844a213", new Class[0], InfoGetter.class);
        }
        return instance;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2e7a80a8300c3e0bde98f0811fb315e0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2e7a80a8300c3e0bde98f0811fb315e0", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$52();
        }
    }
}
