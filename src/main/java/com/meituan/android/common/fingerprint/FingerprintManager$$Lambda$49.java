/*
 * Wraps a TelephonyManager so it can be read later: the manager given at construction is kept and,
 * on each get(), passed to the static FingerprintManager._lambda$setFingerprintInfo$43, whose
 * result is returned as a plain Object. Every method first calls PatchProxy.isSupport with its own
 * string key and the shared changeQuickRedirect. When that reports true, the
 * PatchProxy.accessDispatch value is returned and the normal body is skipped.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$49 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and never reassigned, so every get() on one instance works on
     * the same manager.
     */
    private final TelephonyManager telephonyManager;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe673eec5b5722ef0e6e2fd438424b78", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe673eec5b5722ef0e6e2fd438424b78", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$43(this.telephonyManager);
    }

    public FingerprintManager$$Lambda$49(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * Builds a new wrapper on each call, like lambdaFactory$, but is private and checks its own
     * dispatch key.
     */
    private static InfoGetter create(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "5f6b94998d0358a385770d257f74e550", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "5f6b94998d0358a385770d257f74e550", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$49(telephonyManager);
    }

    /**
     * Gives callers a fresh InfoGetter on each call with nothing cached, so two calls with the
     * same manager yield two distinct objects.
     */
    public static InfoGetter lambdaFactory$(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "781dee260449fcd36d57c8ecec8eac90", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "781dee260449fcd36d57c8ecec8eac90", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$49(telephonyManager);
    }
}
