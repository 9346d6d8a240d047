/*
 * Supplies NVDefaultNetworkService.Builder objects to a Dagger graph by handing the Context from
 * contextProvider to NetworkModule.provideNetworkBuilder. The constructor and create() only store
 * the module and the provider. All real work happens in get(), which asks the provider and the
 * module again on every call and caches nothing. Each method first asks PatchProxy.isSupport about
 * its own numeric id. When that check succeeds, the result of accessDispatch is returned and the
 * normal body is skipped.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.inject.Provider;

public final class NetworkServiceBuilderFactory implements dagger.internal.Factory<NVDefaultNetworkService.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The module that actually builds the builder; this factory only gathers its argument and
     * checks the result.
     */
    public NetworkModule module;
    public Provider<Context> contextProvider;

    public NetworkServiceBuilderFactory(NetworkModule networkModule, Provider<Context> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceBuilderFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12647797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12647797);
            return;
        }
        // Reached only when no PatchProxy redirect was taken; after a redirect, module and
        // contextProvider stay null.
        this.module = networkModule;
        this.contextProvider = provider;
    }

    @Override
    public NVDefaultNetworkService.Builder get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceBuilderFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5978945)) {
            return (NVDefaultNetworkService.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5978945);
        }
        // contextProvider.get() runs before the module is called. A null builder from
        // provideNetworkBuilder throws NullPointerException with the message below instead of
        // being returned.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideNetworkBuilder(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<NVDefaultNetworkService.Builder> create(NetworkModule networkModule, Provider<Context> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceBuilderFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5927121)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5927121);
        }
        // Same result as calling the constructor directly, typed as the Dagger Factory interface.
        return new NetworkServiceBuilderFactory(networkModule, provider);
    }
}
