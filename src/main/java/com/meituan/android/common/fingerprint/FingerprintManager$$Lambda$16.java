/*
 * Wraps an Android ConnectivityManager as an InfoGetter, so that a network-derived value is read
 * only when get() is invoked. The factory captures the manager, and get() passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$11. As in the sibling wrappers, each method
 * consults PatchProxy.isSupport. When it answers true, the method returns
 * PatchProxy.accessDispatch's result without running its own body.
 */
package com.meituan.android.common.fingerprint;

import android.net.ConnectivityManager;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$16 implements InfoGetter {
    /**
     * Given to PatchProxy by every method; this class never writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; all get() calls on this wrapper share it.
     */
    private final ConnectivityManager manager;

    /**
     * Equivalent to lambdaFactory$ apart from the key string it passes to PatchProxy.
     */
    private static InfoGetter obtain(ConnectivityManager connectivityManager) {
        return PatchProxy.isSupport(new Object[]{connectivityManager}, null, changeQuickRedirect, true, "2f174df3915a356610d17345c9cca10c", 6917529027641081856L, new Class[]{ConnectivityManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{connectivityManager}, null, changeQuickRedirect, true, "2f174df3915a356610d17345c9cca10c", new Class[]{ConnectivityManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$16(connectivityManager);
    }

    /**
     * Unless PatchProxy dispatches, returns a fresh wrapper per call, even for the same
     * ConnectivityManager.
     */
    public static InfoGetter lambdaFactory$(ConnectivityManager connectivityManager) {
        return PatchProxy.isSupport(new Object[]{connectivityManager}, null, changeQuickRedirect, true, "06f5014e8cef15257739de1015c68434", 6917529027641081856L, new Class[]{ConnectivityManager.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{connectivityManager}, null, changeQuickRedirect, true, "06f5014e8cef15257739de1015c68434", new Class[]{ConnectivityManager.class}, InfoGetter.class) : new FingerprintManager$$Lambda$16(connectivityManager);
    }

    public FingerprintManager$$Lambda$16(ConnectivityManager connectivityManager) {
        this.manager = connectivityManager;
    }

    @Override
    public final Object get() {
        // Because the query runs here rather than in the factory, connectivity is read as of the
        // get() call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7d41c5479bfdf33696f64b6ecc6e451", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7d41c5479bfdf33696f64b6ecc6e451", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$11(this.manager);
    }
}
