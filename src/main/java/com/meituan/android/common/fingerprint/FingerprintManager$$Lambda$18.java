/*
 * Wraps a TelephonyManager as an InfoGetter whose get() passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$13. It has the same shape as the wrapper that
 * feeds a TelephonyManager to _lambda$setFingerprintInfo$7, but it calls a different helper. Each
 * method checks PatchProxy.isSupport first. On true, it returns PatchProxy.accessDispatch's result
 * instead of its own body.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$18 implements InfoGetter {
    /**
     * Used by PatchProxy in each method; not assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction; the same manager is used by every get().
     */
    private final TelephonyManager manager;

    /**
     * Builds the same wrapper as lambdaFactory$; only the PatchProxy key differs.
     */
    private static InfoGetter obtain(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "8eb01c65dd22c97972774122aee079d4", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "8eb01c65dd22c97972774122aee079d4", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$18(telephonyManager);
    }

    public static InfoGetter lambdaFactory$(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "c3cd5a255cbcde6c053d26a31b944881", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "c3cd5a255cbcde6c053d26a31b944881", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$18(telephonyManager);
    }

    public FingerprintManager$$Lambda$18(TelephonyManager telephonyManager) {
        this.manager = telephonyManager;
    }

    @Override
    public final Object get() {
        // Evaluated on each call, so the returned value reflects telephony state when get() runs.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed7eb81c931d9889c00f3f233db9fe13", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed7eb81c931d9889c00f3f233db9fe13", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$13(this.manager);
    }
}
