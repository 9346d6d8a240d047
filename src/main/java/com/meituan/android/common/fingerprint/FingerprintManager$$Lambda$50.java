/*
 * Defers a second telephony read. The stored TelephonyManager is handed on each get() to the
 * static FingerprintManager._lambda$setFingerprintInfo$44, and that method's return value passes
 * straight back to the caller. Before any body runs, PatchProxy.isSupport is consulted with the
 * method's key and changeQuickRedirect. If it answers true, the PatchProxy.accessDispatch result
 * is used instead.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$50 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured by the constructor and passed unchanged on every get(); no null check is made here,
     * so a null manager reaches the static method as null.
     */
    private final TelephonyManager telephonyManager;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bedad0ecd18eeb6cdbf188c5c38caaaf", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bedad0ecd18eeb6cdbf188c5c38caaaf", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$44(this.telephonyManager);
    }

    public FingerprintManager$$Lambda$50(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * Private factory with its own dispatch key; like the public one, it allocates a new instance
     * per call.
     */
    private static InfoGetter create(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "7d334033dc1ded71b95b69fa18d6ca27", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "7d334033dc1ded71b95b69fa18d6ca27", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$50(telephonyManager);
    }

    /**
     * Each call creates a separate wrapper around the given manager; instances are not shared or
     * reused.
     */
    public static InfoGetter lambdaFactory$(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "151ac4b7f6cdbdea24555d67a5726411", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "151ac4b7f6cdbdea24555d67a5726411", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$50(telephonyManager);
    }
}
