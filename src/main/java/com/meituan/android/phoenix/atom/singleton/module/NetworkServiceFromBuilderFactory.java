/*
 * Produces an NVNetworkService for a Dagger graph through
 * NetworkModule.provideVenusNetworkService, fed with a NVDefaultNetworkService.Builder from
 * builderProvider. Its shape matches NetworkServiceFactory, and so does the builder it takes. Only
 * the module method differs, so the two can yield differently built services from the same kind of
 * builder. Nothing is cached: every get() obtains a builder and calls the module again. Each
 * method runs the PatchProxy check on its id first.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.inject.Provider;

public final class NetworkServiceFromBuilderFactory implements dagger.internal.Factory<NVNetworkService> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    /**
     * Resolved lazily at get() time, not when this factory is constructed.
     */
    public Provider<NVDefaultNetworkService.Builder> builderProvider;

    public NetworkServiceFromBuilderFactory(NetworkModule networkModule, Provider<NVDefaultNetworkService.Builder> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceFromBuilderFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 830431)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 830431);
            return;
        }
        // Skipped when the constructor is redirected, leaving module and builderProvider null.
        this.module = networkModule;
        this.builderProvider = provider;
    }

    @Override
    public NVNetworkService get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceFromBuilderFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6070368)) {
            return (NVNetworkService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6070368);
        }
        // builderProvider.get() is evaluated as the argument, before the module runs. A null
        // result from provideVenusNetworkService throws NullPointerException carrying the message
        // below.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideVenusNetworkService(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<NVNetworkService> create(NetworkModule networkModule, Provider<NVDefaultNetworkService.Builder> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceFromBuilderFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1393570)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1393570);
        }
        // Returns a new factory bound to the given module and provider; no service is built yet.
        return new NetworkServiceFromBuilderFactory(networkModule, provider);
    }
}
