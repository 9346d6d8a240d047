/*
 * Adapts one FingerprintManager lookup to InfoGetter: the TelephonyManager captured at
 * construction is handed to the static FingerprintManager._lambda$setFingerprintInfo$34 on each
 * get(), and that method's result is returned unchanged. Nothing is cached, so each get() repeats
 * the lookup. get() and both factories first ask PatchProxy.isSupport; when it returns true they
 * return PatchProxy.accessDispatch's result rather than running their own body.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$39 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once at construction and never reassigned; a null here is passed through to the lookup
     * unchanged.
     */
    private final TelephonyManager manager;

    public FingerprintManager$$Lambda$39(TelephonyManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "233a903c2cfb26d335f95c1e94802ca7", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "233a903c2cfb26d335f95c1e94802ca7", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$34(this.manager);
    }

    private static InfoGetter wrap(TelephonyManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "22182988744e33c1ad8b5a61544b719b", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "22182988744e33c1ad8b5a61544b719b", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$39(manager);
    }

    /**
     * Each call builds a new wrapper, so two calls with the same TelephonyManager yield distinct
     * objects unless PatchProxy redirects the call.
     */
    public static InfoGetter lambdaFactory$(TelephonyManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, "699e649fa7a243eef0b88f355bcaa026", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, "699e649fa7a243eef0b88f355bcaa026", new Class[]{TelephonyManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$39(manager);
    }
}
