/*
 * Wraps an Android WifiManager as an InfoGetter so that a Wi-Fi-derived value is computed on
 * demand. The constructor stores the manager, and get() hands it to the static
 * FingerprintManager._lambda$setFingerprintInfo$9. Every method checks PatchProxy.isSupport first.
 * When that is true, the method returns the PatchProxy.accessDispatch result instead of its own
 * body.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.WifiManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$14 implements InfoGetter {
    /**
     * Passed to PatchProxy by each method; never assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference fixed at construction; each get() uses this same WifiManager.
     */
    private final WifiManager manager;

    /**
     * Creates the same kind of wrapper as lambdaFactory$, differing only in the key passed to
     * PatchProxy.
     */
    private static InfoGetter obtain(WifiManager wifiManager) {
        return PatchProxy.isSupport(new Object[]{wifiManager}, null, changeQuickRedirect, true, "108106fb4d5777310af2e421fec96dc0", 6917529027641081856L, new Class[]{WifiManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, changeQuickRedirect, true, "108106fb4d5777310af2e421fec96dc0", new Class[]{WifiManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$14(wifiManager);
    }

    public static InfoGetter lambdaFactory$(WifiManager wifiManager) {
        return PatchProxy.isSupport(new Object[]{wifiManager}, null, changeQuickRedirect, true, "136b6c17fd2b48efbcc073fa9253f22f", 6917529027641081856L, new Class[]{WifiManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, changeQuickRedirect, true, "136b6c17fd2b48efbcc073fa9253f22f", new Class[]{WifiManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$14(wifiManager);
    }

    public FingerprintManager$$Lambda$14(WifiManager wifiManager) {
        this.manager = wifiManager;
    }

    @Override
    public final Object get() {
        // The value is computed when get() runs, so it reflects the Wi-Fi state at that moment
        // rather than when the wrapper was made.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba27309ed445771be079f97f8eff97dc", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba27309ed445771be079f97f8eff97dc", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$9(this.manager);
    }
}
