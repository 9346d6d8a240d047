/*
 * Lets a FingerprintManager serve as an InfoGetter whose get() returns the output of that
 * manager's _lambda$setFingerprintInfo$40. Each lambdaFactory$ call creates a distinct wrapper
 * around the given manager. All methods open with a PatchProxy.isSupport check against
 * changeQuickRedirect; when it passes, PatchProxy.accessDispatch's return value replaces the
 * method's normal result.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$45 implements InfoGetter {
    /**
     * Static redirect hook that all instances share and every PatchProxy call reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored at construction; get() delegates to it each time.
     */
    private final FingerprintManager manager;

    public FingerprintManager$$Lambda$45(FingerprintManager fingerprintManager) {
        this.manager = fingerprintManager;
    }

    /**
     * Duplicates lambdaFactory$'s construction behind its own PatchProxy check.
     */
    private static InfoGetter get$Lambda(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "80741c3c1f1337a316f92e70c2ae7b9e", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "80741c3c1f1337a316f92e70c2ae7b9e", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$45(fingerprintManager);
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        if (PatchProxy.isSupport(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "a9e00f970292746ec5e971803146a964", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoGetter.class)) {
            return (InfoGetter) PatchProxy.accessDispatch(new Object[]{fingerprintManager}, null, changeQuickRedirect, true, "a9e00f970292746ec5e971803146a964", new Class[]{FingerprintManager.class}, InfoGetter.class);
        }
        return new FingerprintManager$$Lambda$45(fingerprintManager);
    }

    /**
     * Nothing is remembered between calls; the manager method reruns and its Object result is
     * returned untouched.
     */
    @Override
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b031335035bf0fae333d5d3dc3840743", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b031335035bf0fae333d5d3dc3840743", new Class[0], Object.class);
        }
        return this.manager._lambda$setFingerprintInfo$40();
    }
}
