/*
 * Wraps a FingerprintInfoProvider as an InfoGetter, deferring a lookup until get() is called. The
 * factory stores the provider, and get() passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$6, which produces the value. As in the other
 * wrappers, each method checks PatchProxy.isSupport first. When that reports true, the method
 * returns the result of PatchProxy.accessDispatch rather than running its own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$10 implements InfoGetter {
    /**
     * Passed to PatchProxy in every method; this class never writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only per-wrapper state; set once by the constructor and handed to the static helper on
     * every get().
     */
    private final FingerprintInfoProvider provider;

    /**
     * Builds the same wrapper as lambdaFactory$; the two differ only in the key string given to
     * PatchProxy.
     */
    private static InfoGetter obtain(FingerprintInfoProvider fingerprintInfoProvider) {
        return PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "0eddc4e2943fbf8936ebe3e87583f693", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "0eddc4e2943fbf8936ebe3e87583f693", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$10(fingerprintInfoProvider);
    }

    public static InfoGetter lambdaFactory$(FingerprintInfoProvider fingerprintInfoProvider) {
        return PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "aa53d357b24121548c48655a5665d939", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "aa53d357b24121548c48655a5665d939", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$10(fingerprintInfoProvider);
    }

    public FingerprintManager$$Lambda$10(FingerprintInfoProvider fingerprintInfoProvider) {
        this.provider = fingerprintInfoProvider;
    }

    @Override
    public final Object get() {
        // The target is a static method of FingerprintManager, so no manager instance is captured;
        // the stored provider is passed through as is, and how a null one is handled depends on
        // that method.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "871c67e3aba7ffa66f8ddeab2e9f1087", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "871c67e3aba7ffa66f8ddeab2e9f1087", new Class[0], Object.class) : FingerprintManager._lambda$setFingerprintInfo$6(this.provider);
    }
}
