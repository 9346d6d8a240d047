/*
 * Keeps a FingerprintInfoProvider until get() is called, then passes it to the static
 * FingerprintManager._lambda$setFingerprintInfo$50 and returns that result. Nothing is evaluated
 * when the wrapper is built, so the returned value reflects the state at the time of reading. All
 * three methods first call PatchProxy.isSupport with their own key and changeQuickRedirect. When
 * that answers true, PatchProxy.accessDispatch supplies the return value and the normal body does
 * not run.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$57 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once and reused unchanged by every get(); because it is final, a wrapper cannot be
     * pointed at a different provider after construction.
     */
    private final FingerprintInfoProvider fingerprintInfoProvider;

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51588b6fdda95dd8dd517679eeb7c4df", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51588b6fdda95dd8dd517679eeb7c4df", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$50(this.fingerprintInfoProvider);
    }

    public FingerprintManager$$Lambda$57(FingerprintInfoProvider fingerprintInfoProvider) {
        this.fingerprintInfoProvider = fingerprintInfoProvider;
    }

    /**
     * Private factory with a separate dispatch key that builds a new wrapper per call, as
     * lambdaFactory$ does.
     */
    private static InfoGetter create(FingerprintInfoProvider fingerprintInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "ad7d7abc406a44bc27cc0101bab4faa1", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "ad7d7abc406a44bc27cc0101bab4faa1", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$57(fingerprintInfoProvider);
    }

    /**
     * Each call wraps the given provider in a newly allocated InfoGetter; repeated calls never
     * return the same object.
     */
    public static InfoGetter lambdaFactory$(FingerprintInfoProvider fingerprintInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "71c948188c7d17ef9d84d1b440c9e29e", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "71c948188c7d17ef9d84d1b440c9e29e", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$57(fingerprintInfoProvider);
    }
}
