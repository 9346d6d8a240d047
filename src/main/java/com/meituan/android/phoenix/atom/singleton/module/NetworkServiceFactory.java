/*
 * Produces an NVNetworkService for a Dagger graph. get() takes a NVDefaultNetworkService.Builder
 * from builderProvider and passes it to NetworkModule.provideNetworkService. When builderProvider
 * is backed by NetworkServiceBuilderFactory, one get() here builds a fresh builder and then a
 * service from it. No instance is kept between calls. Each method runs the PatchProxy check on its
 * numeric id first, and a successful check replaces the body with the dispatched result.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.inject.Provider;

public final class NetworkServiceFactory implements dagger.internal.Factory<NVNetworkService> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    /**
     * Any builder provider fits here. NetworkServiceFromBuilderFactory takes the same type and
     * differs only in which module method it calls.
     */
    public Provider<NVDefaultNetworkService.Builder> builderProvider;

    public NetworkServiceFactory(NetworkModule networkModule, Provider<NVDefaultNetworkService.Builder> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13814541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13814541);
            return;
        }
        // Assigned only when the constructor was not redirected; otherwise both fields remain
        // null.
        this.module = networkModule;
        this.builderProvider = provider;
    }

    @Override
    public NVNetworkService get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13719357)) {
            return (NVNetworkService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13719357);
        }
        // The builder is fetched before provideNetworkService runs, so a failure in
        // builderProvider surfaces first. A null service throws NullPointerException with the
        // message below.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideNetworkService(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<NVNetworkService> create(NetworkModule networkModule, Provider<NVDefaultNetworkService.Builder> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = NetworkServiceFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14937160)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14937160);
        }
        // Wraps the constructor and returns it as the Factory interface, unless a PatchProxy
        // redirect supplies another object.
        return new NetworkServiceFactory(networkModule, provider);
    }
}
