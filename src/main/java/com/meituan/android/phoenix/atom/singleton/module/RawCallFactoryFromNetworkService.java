package com.meituan.android.phoenix.atom.singleton.module;

import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import javax.inject.Provider;

/**
 * Factory for a RawCall.Factory that combines an NVNetworkService with another RawCall.Factory through
 * provideOknvCallFactory. rawCallFactoryProvider must not resolve back to this factory, or get()
 * recurses without end.
 */
public final class RawCallFactoryFromNetworkService implements dagger.internal.Factory<RawCall.Factory> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    public Provider<NVNetworkService> networkServiceProvider;
    public Provider<RawCall.Factory> rawCallFactoryProvider;

    public RawCallFactoryFromNetworkService(NetworkModule networkModule, Provider<NVNetworkService> provider, Provider<RawCall.Factory> provider2) {
        Object[] objArr = {networkModule, provider, provider2};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetworkService.changeQuickRedirect;
        // When a patch is installed, the dispatcher replaces this body and the three fields are
        // left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14412884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14412884);
            return;
        }
        this.module = networkModule;
        this.networkServiceProvider = provider;
        this.rawCallFactoryProvider = provider2;
    }

    @Override
    public RawCall.Factory get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetworkService.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11452178)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11452178);
        }
        // The network service is fetched before the inner RawCall.Factory. Both providers are asked again on
        // each call, so unscoped providers give fresh instances. A null result throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideOknvCallFactory(this.networkServiceProvider.get(), this.rawCallFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RawCall.Factory> create(NetworkModule networkModule, Provider<NVNetworkService> provider, Provider<RawCall.Factory> provider2) {
        Object[] objArr = {networkModule, provider, provider2};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetworkService.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13153826)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13153826);
        }
        return new RawCallFactoryFromNetworkService(networkModule, provider, provider2);
    }
}
