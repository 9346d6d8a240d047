/*
 * Shares one stateless InfoGetter whose get() returns DeviceInfoUtils.getBrandVersion() directly
 * rather than calling a FingerprintManager helper. The static initializer builds the single
 * instance, and lambdaFactory$ returns that same object to every caller. Each step, and get()
 * itself, first asks PatchProxy.isSupport about its method key and returns
 * PatchProxy.accessDispatch's result when that check succeeds.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceInfoUtils;
import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$28 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FingerprintManager$$Lambda$28 instance;

    static {
        // The shared instance is created only on the plain path. On the dispatch path this block
        // does not assign it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ff39349278a4f667463e8972d1bf1f50", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ff39349278a4f667463e8972d1bf1f50", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$28();
        }
    }

    public static InfoGetter lambdaFactory$() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b45ed74d786b1938a3236b210121a1fa", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b45ed74d786b1938a3236b210121a1fa", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        // The value is read anew from DeviceInfoUtils on every get(), and nothing is cached here.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d751cbc37ed697d2e60eef2ea938e6dc", 6917529027641081856L, new Class[0], Object.class) ? (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d751cbc37ed697d2e60eef2ea938e6dc", new Class[0], Object.class) : DeviceInfoUtils.getBrandVersion();
    }
}
