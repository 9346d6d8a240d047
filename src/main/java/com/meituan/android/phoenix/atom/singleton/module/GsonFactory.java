/*
 * Supplies the GsonProvider for dependency injection by calling NetworkModule.provideGson each
 * time get runs, after the constructor or the static create method has stored the module. Before
 * each body runs, PatchProxy is asked whether a replacement is registered, and its dispatched
 * result is returned instead when it is.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.GsonProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<GsonProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;

    public GsonFactory(NetworkModule networkModule) {
        Object[] objArr = {networkModule};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12323067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12323067);
        } else {
            this.module = networkModule;
        }
    }

    @Override
    public GsonProvider get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Although written as one conditional expression, the order matches the other factories:
        // patch dispatch first, then the module call, with a null result raising
        // NullPointerException with the given message.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5541887) ? (GsonProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5541887) : Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonProvider> create(NetworkModule networkModule) {
        Object[] objArr = {networkModule};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15172670) ? (Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15172670) : new GsonFactory(networkModule);
    }
}
