/*
 * Wraps a TelephonyManager as an InfoGetter whose get() passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$15 on each request, so no manager instance is
 * captured. lambdaFactory$ returns a new wrapper on every call. Each method first checks
 * PatchProxy.isSupport with its own key, and when that returns true it returns
 * PatchProxy.accessDispatch's result in place of the local code.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$20 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only captured state. It is passed unchanged as the single argument of the static
     * lookup, and the constructor does no check on it, so whatever the caller supplied reaches
     * that method.
     */
    private final TelephonyManager telephonyManager;

    public FingerprintManager$$Lambda$20(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    private static InfoGetter newInstance(TelephonyManager telephonyManager) {
        // This is a private twin of lambdaFactory$ with the same plain path of a new wrapper for
        // the given TelephonyManager. It differs only in the key string given to PatchProxy.
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "616e436b9516d336ba6778db7fdbc381", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "616e436b9516d336ba6778db7fdbc381", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$20(telephonyManager);
    }

    public static InfoGetter lambdaFactory$(TelephonyManager telephonyManager) {
        return PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "701f58267847f737bc91f503fc50e294", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "701f58267847f737bc91f503fc50e294", new Class[]{TelephonyManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$20(telephonyManager);
    }

    @Override
    public final Object get() {
        // On the plain path the call is static, so the wrapper itself is used only as the
        // PatchProxy target and as the holder of the captured TelephonyManager.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60413672390f7b8d94519a501bbc316f", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60413672390f7b8d94519a501bbc316f", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$15(this.telephonyManager);
    }
}
