/*
 * Defers one value lookup behind the InfoGetter interface, so the work runs only when get is
 * called and not when the wrapper is made. The wrapper holds a FingerprintInfoProvider and passes
 * it to FingerprintManager._lambda$setFingerprintInfo$51 on each get. Each method first asks
 * PatchProxy whether changeQuickRedirect redirects it, and if so returns the result of
 * PatchProxy.accessDispatch in place of its own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$58 implements InfoGetter {
    /**
     * This is static, so one redirect setting covers every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and handed unchanged to the helper on every get.
     */
    private final FingerprintInfoProvider provider;

    public FingerprintManager$$Lambda$58(FingerprintInfoProvider provider) {
        this.provider = provider;
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        // When a redirect is reported, the helper is never called and the dispatched Object is
        // returned as is.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25f325971f0142bd3ca9acf5fa9444cc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25f325971f0142bd3ca9acf5fa9444cc", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$51(this.provider);
    }

    private static InfoGetter get$Lambda(FingerprintInfoProvider provider) {
        return PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "25d63e6d66fe59a3d7db089174a53ad5", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "25d63e6d66fe59a3d7db089174a53ad5", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$58(provider);
    }

    /**
     * Without a redirect this builds a new wrapper on every call, so equal providers still give
     * distinct objects.
     */
    public static InfoGetter lambdaFactory$(FingerprintInfoProvider provider) {
        return PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "34cce35c86264fe371128c0fe1dce191", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "34cce35c86264fe371128c0fe1dce191", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$58(provider);
    }
}
