/*
 * Wraps a WifiManager so that its read happens on demand: each get() passes the stored manager to
 * the static FingerprintManager._lambda$setFingerprintInfo$46 and returns that method's result.
 * Every method first asks PatchProxy.isSupport, keyed by its own string and changeQuickRedirect,
 * whether to divert. A true answer returns the PatchProxy.accessDispatch value and skips the
 * normal body.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.WifiManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$53 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and reused unchanged by every get(); the shown code does not check it
     * for null before passing it on.
     */
    private final WifiManager wifiManager;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba45e3bcafa401ff0488faf11ed882cc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba45e3bcafa401ff0488faf11ed882cc", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$46(this.wifiManager);
    }

    public FingerprintManager$$Lambda$53(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Private factory with its own dispatch key that, like lambdaFactory$, returns a new wrapper
     * each time.
     */
    private static InfoGetter create(WifiManager wifiManager) {
        if (PatchProxy.isSupport(new Object[]{wifiManager}, null, changeQuickRedirect, true, "82796317481e96e4d091e6f6b8834799", 6917529027641081856L, new Class[]{WifiManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, changeQuickRedirect, true, "82796317481e96e4d091e6f6b8834799", new Class[]{WifiManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$53(wifiManager);
    }

    /**
     * Creates one new InfoGetter per call; two calls with the same WifiManager give two distinct
     * objects.
     */
    public static InfoGetter lambdaFactory$(WifiManager wifiManager) {
        if (PatchProxy.isSupport(new Object[]{wifiManager}, null, changeQuickRedirect, true, "85c9112aa713c84810cee03baf2b86b3", 6917529027641081856L, new Class[]{WifiManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, changeQuickRedirect, true, "85c9112aa713c84810cee03baf2b86b3", new Class[]{WifiManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$53(wifiManager);
    }
}
