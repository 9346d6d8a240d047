/*
 * Holds a FingerprintInfoProvider and, when get() runs, passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$48, returning that method's value unchanged. The
 * provider is only stored at construction, so any lookup it feeds happens at read time. Each
 * method first calls PatchProxy.isSupport with its own key and the shared changeQuickRedirect, and
 * it returns the PatchProxy.accessDispatch value whenever that check is true.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$55 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor and forwarded on every get(), so all reads from one wrapper see
     * the same provider object.
     */
    private final FingerprintInfoProvider fingerprintInfoProvider;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6f94b07f6ecdcaf7e67ef684992c1ad", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6f94b07f6ecdcaf7e67ef684992c1ad", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$48(this.fingerprintInfoProvider);
    }

    public FingerprintManager$$Lambda$55(FingerprintInfoProvider fingerprintInfoProvider) {
        this.fingerprintInfoProvider = fingerprintInfoProvider;
    }

    /**
     * Private factory with a dispatch key separate from lambdaFactory$; it also allocates a new
     * wrapper on each call rather than caching by provider.
     */
    private static InfoGetter create(FingerprintInfoProvider fingerprintInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "3cc48a66c16bdb3725029b6cf05903b7", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "3cc48a66c16bdb3725029b6cf05903b7", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$55(fingerprintInfoProvider);
    }

    /**
     * Public way to obtain the wrapper; each call returns a distinct instance, even for the same
     * provider.
     */
    public static InfoGetter lambdaFactory$(FingerprintInfoProvider fingerprintInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "71c294c35c7aafc0a80d7f8140d87e0c", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "71c294c35c7aafc0a80d7f8140d87e0c", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$55(fingerprintInfoProvider);
    }
}
