/*
 * Provides one shared Comparator for ScanResult objects that delegates each comparison to
 * FingerprintManager._lambda$scanResultToWifiMacInfo$56. The ordering it gives is therefore
 * whatever that helper returns. The instance is made in the static initializer and returned by
 * lambdaFactory$. Every method defers to PatchProxy when a redirect is reported.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.ScanResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

/**
 * This uses the raw Comparator type, so the compiler does not check element types, and compare
 * casts each argument instead.
 */
public final class FingerprintManager$$Lambda$63 implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FingerprintManager$$Lambda$63 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1fa674f6c83f241d6fcbc54cd80518c7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1fa674f6c83f241d6fcbc54cd80518c7", new Class[0], Void.TYPE);
        } else {
            // The comparator holds no state, so this one shared object can serve every sort.
            instance = new FingerprintManager$$Lambda$63();
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        if (PatchProxy.isSupport(new Object[]{obj, obj2}, this, changeQuickRedirect, false, "69bced561a363da5036faefce6dfa45c", 6917529027641081856L, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{obj, obj2}, this, changeQuickRedirect, false, "69bced561a363da5036faefce6dfa45c", new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue();
        }
        // Both arguments must be ScanResult objects; any other type makes the cast throw
        // ClassCastException.
        return FingerprintManager._lambda$scanResultToWifiMacInfo$56((ScanResult) obj, (ScanResult) obj2);
    }

    public static Comparator lambdaFactory$() {
        // Without a redirect, every caller receives the same shared comparator.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "30654be993d17b125099e9495c04e829", 6917529027641081856L, new Class[0], Comparator.class) ? (Comparator) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "30654be993d17b125099e9495c04e829", new Class[0], Comparator.class) : instance;
    }
}
