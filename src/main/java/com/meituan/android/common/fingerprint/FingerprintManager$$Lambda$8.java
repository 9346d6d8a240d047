/*
 * Shares one stateless InfoGetter whose get returns DeviceInfoUtils.getFormattedKernelVersion()
 * directly, without a FingerprintManager helper in between. The single instance is built in the
 * static initializer, and lambdaFactory$ returns it to every caller. Each method, the initializer
 * included, checks PatchProxy first.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceInfoUtils;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$8 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is assigned only in the else branch of the static initializer.
     */
    private static FingerprintManager$$Lambda$8 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5bf8dcbbf22d727993eb8ae7a5e1a432", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5bf8dcbbf22d727993eb8ae7a5e1a432", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$8();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoGetter
    public final Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93ff0862b922a4fcc100d80d0ea47cc6", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93ff0862b922a4fcc100d80d0ea47cc6", new Class[0], Object.class);
        }
        // The value is read from DeviceInfoUtils on every call and is not stored here, so each get
        // repeats that lookup.
        return DeviceInfoUtils.getFormattedKernelVersion();
    }

    public static InfoGetter lambdaFactory$() {
        // Without a redirect, all callers share this one instance.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "85475c3cbf8d1e093050e8d7bd9e49f2", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "85475c3cbf8d1e093050e8d7bd9e49f2", new Class[0], InfoGetter.class) : instance;
    }
}
