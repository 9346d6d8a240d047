/*
 * Dagger factory that builds the City2 binding by calling LocationModule.provideCity with a
 * Context and a NetLocationState taken from its two providers. create() or the constructor stores
 * the module and providers. Each get() then resolves both providers and calls the module, keeping
 * no instance of its own. A null result is rejected instead of being handed to the graph.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityManagerFactory implements Factory<City2> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LocationModule      module;
    public Provider<Context>   contextProvider;
    public Provider<NetLocationState> netClientProvider;

    public CityManagerFactory(LocationModule module, Provider<Context> contextProvider,
                              Provider<NetLocationState> netClientProvider) {
        // Each method here first asks PatchProxy whether a replacement exists; if one does, the
        // arguments go to accessDispatch and the body is skipped, so the fields stay null.
        if (PatchProxy.isSupport(new Object[] { module, contextProvider, netClientProvider }, this,
                changeQuickRedirect, 4379654)) {
            PatchProxy.accessDispatch(new Object[] { module, contextProvider, netClientProvider }, this,
                    changeQuickRedirect, 4379654);
            return;
        }
        this.module = module;
        this.contextProvider = contextProvider;
        this.netClientProvider = netClientProvider;
    }

    @Override
    public City2 get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14462914)) {
            return (City2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14462914);
        }
        // Both providers are resolved before provideCity runs; Preconditions.checkNotNull throws
        // NullPointerException with this message when provideCity returns null.
        return Preconditions.checkNotNull(module.provideCity(contextProvider.get(), netClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<City2> create(LocationModule module, Provider<Context> contextProvider,
                                  Provider<NetLocationState> netClientProvider) {
        if (PatchProxy.isSupport(new Object[] { module, contextProvider, netClientProvider }, null,
                changeQuickRedirect, 5291441)) {
            return (Factory<City2>) PatchProxy
                    .accessDispatch(new Object[] { module, contextProvider, netClientProvider }, null,
                            changeQuickRedirect, 5291441);
        }
        return new CityManagerFactory(module, contextProvider, netClientProvider);
    }
}
