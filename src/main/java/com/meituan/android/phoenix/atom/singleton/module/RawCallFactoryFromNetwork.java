package com.meituan.android.phoenix.atom.singleton.module;

import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.a.a_2;

import javax.inject.Provider;

/**
 * Factory for an a_2 made by provideVenusCallFactory from an NVNetworkService alone.
 * RawCallFactoryFromNetworkService also takes a second a_2 and calls a different module method.
 */
public final class RawCallFactoryFromNetwork implements dagger.internal.Factory<a_2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    public Provider<NVNetworkService> networkServiceProvider;

    public RawCallFactoryFromNetwork(NetworkModule networkModule, Provider<NVNetworkService> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetwork.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8845140)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8845140);
            return;
        }
        this.module = networkModule;
        this.networkServiceProvider = provider;
    }

    @Override
    public a_2 get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetwork.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4712257)) {
            return (a_2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4712257);
        }
        // The service provider is asked again on each call. A null a_2 from the module throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideVenusCallFactory(this.networkServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<a_2> create(NetworkModule networkModule, Provider<NVNetworkService> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetwork.changeQuickRedirect;
        // The null target marks this patch dispatch as static. A patch can return a different
        // factory instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8057244)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8057244);
        }
        return new RawCallFactoryFromNetwork(networkModule, provider);
    }
}
