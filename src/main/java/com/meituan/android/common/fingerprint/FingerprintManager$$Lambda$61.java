/*
 * Defers one value lookup behind InfoGetter by holding a FingerprintInfoProvider and passing it to
 * FingerprintManager._lambda$setFingerprintInfo$54 each time get is called. lambdaFactory$ makes a
 * fresh wrapper per call. Before running its own body, each method asks PatchProxy through
 * changeQuickRedirect whether to dispatch elsewhere.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$61 implements InfoGetter {
    /**
     * This is static, so the redirect check is the same for every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction and never reassigned, so every get sees the same provider.
     */
    private final FingerprintInfoProvider provider;

    public FingerprintManager$$Lambda$61(FingerprintInfoProvider provider) {
        this.provider = provider;
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        // When this is true, the provider is not consulted and the dispatched Object is returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89de84f74e6436e85e1ec5112868ec98", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89de84f74e6436e85e1ec5112868ec98", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$54(this.provider);
    }

    private static InfoGetter get$Lambda(FingerprintInfoProvider provider) {
        return PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "60422824e1a2efbef2eea44a9cd68e13", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "60422824e1a2efbef2eea44a9cd68e13", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$61(provider);
    }

    /**
     * Without a redirect this allocates a new wrapper around the given provider.
     */
    public static InfoGetter lambdaFactory$(FingerprintInfoProvider provider) {
        return PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "8ede9253a52ea69edc51746047d24614", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "8ede9253a52ea69edc51746047d24614", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$61(provider);
    }
}
