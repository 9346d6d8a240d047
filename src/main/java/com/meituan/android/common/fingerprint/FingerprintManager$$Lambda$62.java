/*
 * Defers one value lookup behind InfoGetter by holding a FingerprintInfoProvider and passing it to
 * FingerprintManager._lambda$setFingerprintInfo$55 on each get. The work is done at call time, so
 * a wrapper can be built well before its value is needed. Every method checks PatchProxy first and
 * returns the dispatched result when a redirect is reported.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$62 implements InfoGetter {
    /**
     * This is static, so one redirect setting governs all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is fixed at construction and reused unchanged by every get.
     */
    private final FingerprintInfoProvider provider;

    public FingerprintManager$$Lambda$62(FingerprintInfoProvider provider) {
        this.provider = provider;
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        // With a redirect, the helper and the provider are skipped entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95e1677fa929e437bffe5b737a1f9169", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95e1677fa929e437bffe5b737a1f9169", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$55(this.provider);
    }

    private static InfoGetter get$Lambda(FingerprintInfoProvider provider) {
        return PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "7ef4e76acaaf7112500f68f9d4b8b4c5", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "7ef4e76acaaf7112500f68f9d4b8b4c5", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$62(provider);
    }

    /**
     * Each call returns a new wrapper unless PatchProxy handles it.
     */
    public static InfoGetter lambdaFactory$(FingerprintInfoProvider provider) {
        return PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "48e3ebc0d9d410d78250aa539b32850d", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "48e3ebc0d9d410d78250aa539b32850d", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class) : new FingerprintManager$$Lambda$62(provider);
    }
}
