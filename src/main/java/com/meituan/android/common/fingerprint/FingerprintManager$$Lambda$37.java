/*
 * Adapts a provider-based lookup to InfoGetter: the FingerprintInfoProvider captured at
 * construction is passed to the static FingerprintManager._lambda$setFingerprintInfo$31 on each
 * get(), and that result is returned unchanged. No value is cached, so repeated get() calls repeat
 * the lookup against the same provider. get() and both factories first ask PatchProxy.isSupport;
 * when it returns true they return PatchProxy.accessDispatch's result instead.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$37 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction and never reassigned; a null provider is forwarded to the static
     * lookup rather than rejected here.
     */
    private final FingerprintInfoProvider provider;

    public FingerprintManager$$Lambda$37(FingerprintInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3303b77ed8539ef949d7440cacdf864", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3303b77ed8539ef949d7440cacdf864", new Class[0], Object.class);
        }
        // The provider is passed explicitly because the target method is static.
        return FingerprintManager._lambda$setFingerprintInfo$31(this.provider);
    }

    private static InfoGetter wrap(FingerprintInfoProvider provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "2108d42ff92338ec4c64a20bdfde1093", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "2108d42ff92338ec4c64a20bdfde1093", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$37(provider);
    }

    /**
     * Creates a new wrapper per call, even for a provider already wrapped, unless PatchProxy
     * redirects the call.
     */
    public static InfoGetter lambdaFactory$(FingerprintInfoProvider provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "d19484815d3088bb43581074af93fad9", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "d19484815d3088bb43581074af93fad9", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$37(provider);
    }
}
