/*
 * Turns a FingerprintInfoProvider into an InfoGetter whose get() passes that provider to the
 * static FingerprintManager._lambda$setFingerprintInfo$36 and returns the result. Unlike wrappers
 * that hold a manager, this one captures only the provider, so no FingerprintManager instance is
 * involved. lambdaFactory$ creates a new wrapper per call. Every method defers to
 * PatchProxy.accessDispatch when PatchProxy.isSupport accepts the call against
 * changeQuickRedirect.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$41 implements InfoGetter {
    /**
     * Static hook consulted by each PatchProxy check here and shared across instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only captured state; it is handed unchanged to the static manager method on every get().
     */
    private final FingerprintInfoProvider provider;

    public FingerprintManager$$Lambda$41(FingerprintInfoProvider fingerprintInfoProvider) {
        this.provider = fingerprintInfoProvider;
    }

    /**
     * Mirrors lambdaFactory$: a new wrapper around the given provider unless a patched dispatch
     * answers first.
     */
    private static InfoGetter get$Lambda(FingerprintInfoProvider fingerprintInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "71820bf836c168248f257d839c3db270", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "71820bf836c168248f257d839c3db270", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$41(fingerprintInfoProvider);
    }

    public static InfoGetter lambdaFactory$(FingerprintInfoProvider fingerprintInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "0f6b4659644382422337321fdbdb7aa6", 6917529027641081856L, new Class[]{FingerprintInfoProvider.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "0f6b4659644382422337321fdbdb7aa6", new Class[]{FingerprintInfoProvider.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$41(fingerprintInfoProvider);
    }

    /**
     * Runs the static method afresh on each call; the result is not stored, so repeated calls can
     * return different values if the provider's data changes.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e38943686ab9db6dca326c90f59a36a", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e38943686ab9db6dca326c90f59a36a", new Class[0], Object.class);
        }
        return FingerprintManager._lambda$setFingerprintInfo$36(this.provider);
    }
}
