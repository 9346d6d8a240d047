/*
 * Wraps an Android TelephonyManager as an InfoGetter, so that a telephony-derived value is read
 * only when get() is called. The factory captures the manager, and get() passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$7. Each method first consults
 * PatchProxy.isSupport. On true, it returns PatchProxy.accessDispatch's result in place of its own
 * body.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$12 implements InfoGetter {
    /**
     * Handed to PatchProxy by every method; not assigned anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once by the constructor and reused for every get() call.
     */
    private final TelephonyManager manager;

    /**
     * Gives the same result as lambdaFactory$ when no dispatch happens; only the PatchProxy key
     * differs.
     */
    private static InfoGetter obtain(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "d0d2439ec01787b7a7462aa42214eb20", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "d0d2439ec01787b7a7462aa42214eb20", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$12(telephonyManager);
    }

    public static InfoGetter lambdaFactory$(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "d5853dd1b4923131f50bfe9d85e385fa", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "d5853dd1b4923131f50bfe9d85e385fa", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$12(telephonyManager);
    }

    public FingerprintManager$$Lambda$12(TelephonyManager telephonyManager) {
        this.manager = telephonyManager;
    }

    @Override
    public final Object get() {
        // Deferring the read to get() means the value comes from the telephony state at call time,
        // not at wrapper creation.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab7f9c9541149888a91571549b5b76b6", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab7f9c9541149888a91571549b5b76b6", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$7(this.manager);
    }
}
