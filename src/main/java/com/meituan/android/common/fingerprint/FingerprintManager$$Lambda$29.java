/*
 * Wraps a TelephonyManager as an InfoGetter whose get() passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$23 each time a value is requested, so no
 * FingerprintManager instance is captured. lambdaFactory$ returns a fresh wrapper per call. Each
 * method first checks PatchProxy.isSupport with its own key, and when that returns true it returns
 * PatchProxy.accessDispatch's result instead of the local code.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$29 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only captured state, forwarded unchanged as the single argument of the static helper.
     * The constructor performs no check on it.
     */
    private final TelephonyManager telephonyManager;

    public FingerprintManager$$Lambda$29(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    private static InfoGetter newInstance(TelephonyManager telephonyManager) {
        // Same plain path as lambdaFactory$, a new wrapper per call, distinguished only by its
        // PatchProxy key string.
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "6ea9499e5383bc4d63e6a2b03eb14eec", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "6ea9499e5383bc4d63e6a2b03eb14eec", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$29(telephonyManager);
    }

    public static InfoGetter lambdaFactory$(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "8acfae4f569ba59582e85a3958bc94c4", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "8acfae4f569ba59582e85a3958bc94c4", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$29(telephonyManager);
    }

    @Override
    public final Object get() {
        // The static call means the wrapper supplies only the stored TelephonyManager. The wrapper
        // itself matters just as the PatchProxy target.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5baedee1f8e3204f207413ee394143c4", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5baedee1f8e3204f207413ee394143c4", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$23(this.telephonyManager);
    }
}
