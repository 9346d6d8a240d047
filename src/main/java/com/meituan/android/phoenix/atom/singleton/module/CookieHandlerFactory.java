/*
 * Supplies the CookieManager2 for dependency injection by delegating to
 * NetworkModule.provideCookieHandler. The static create method and the constructor only keep the
 * module reference. Each get call runs the module method, so unless patched it builds a new
 * CookieManager2 every time. As elsewhere, PatchProxy is consulted first, and its dispatched
 * result replaces the body when supported.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.meituan.android.phoenix.atom.net.CookieManager2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieHandlerFactory implements Factory<CookieManager2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;

    public CookieHandlerFactory(NetworkModule networkModule) {
        Object[] objArr = {networkModule};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11811770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11811770);
        } else {
            this.module = networkModule;
        }
    }

    @Override
    public CookieManager2 get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8071788)) {
            return (CookieManager2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8071788);
        }
        // A null from the module becomes a NullPointerException carrying this message instead of
        // being injected.
        return Preconditions.checkNotNull(this.module.provideCookieHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CookieManager2> create(NetworkModule networkModule) {
        Object[] objArr = {networkModule};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12949019) ? (Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12949019) : new CookieHandlerFactory(networkModule);
    }
}
