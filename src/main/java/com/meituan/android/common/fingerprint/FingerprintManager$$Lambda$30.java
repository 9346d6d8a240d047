/*
 * Adapts one FingerprintManager lookup to InfoGetter: the TelephonyManager captured at
 * construction is passed to the static FingerprintManager._lambda$setFingerprintInfo$24 on each
 * get(), and that method's result is returned unchanged. Nothing is cached, so every get() repeats
 * the lookup. get() and both factories first ask PatchProxy.isSupport; when it returns true they
 * return PatchProxy.accessDispatch's result instead of running their own body.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$30 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once at construction and never reassigned; a null here is forwarded to the lookup as is.
     */
    private final TelephonyManager manager;

    public FingerprintManager$$Lambda$30(TelephonyManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14f33f889aadbfcee637d2513b727c5d", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14f33f889aadbfcee637d2513b727c5d", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$24(this.manager);
    }

    private static InfoGetter wrap(TelephonyManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "865e14c8dc1c818fa3f5418d4344b01d", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "865e14c8dc1c818fa3f5418d4344b01d", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$30(manager);
    }

    /**
     * Each call builds a new wrapper, so two calls with the same TelephonyManager yield distinct
     * objects unless PatchProxy redirects the call.
     */
    public static InfoGetter lambdaFactory$(TelephonyManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "615f0b34d4aee9bff1ecfb1ec3074a5a", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "615f0b34d4aee9bff1ecfb1ec3074a5a", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$30(manager);
    }
}
