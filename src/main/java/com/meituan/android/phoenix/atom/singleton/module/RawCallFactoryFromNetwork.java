/*
 * Turns an NVNetworkService into a RawCall.Factory for a Dagger graph. NetworkModule does the
 * construction; this class supplies the argument and enforces a non-null result. When
 * networkServiceProvider is backed by NetworkServiceFactory or NetworkServiceFromBuilderFactory,
 * one get() here builds a builder, then a service, then a call factory. Nothing is reused between
 * calls. Every method runs the PatchProxy check on its id first.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import javax.inject.Provider;

/**
 * Factory for a RawCall.Factory made by provideVenusCallFactory from an NVNetworkService alone.
 * RawCallFactoryFromNetworkService also takes a second RawCall.Factory and calls a different module method.
 */
public final class RawCallFactoryFromNetwork implements dagger.internal.Factory<RawCall.Factory> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    /**
     * A provider rather than a service, so the service is obtained only when get() runs, not when
     * this factory is built.
     */
    public Provider<NVNetworkService> networkServiceProvider;

    public RawCallFactoryFromNetwork(NetworkModule networkModule, Provider<NVNetworkService> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetwork.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8845140)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8845140);
            return;
        }
        // Set only when the constructor is not redirected; otherwise both fields remain null.
        this.module = networkModule;
        this.networkServiceProvider = provider;
    }

    @Override
    public RawCall.Factory get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetwork.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4712257)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4712257);
        }
        // The service provider is asked again on each call. A null RawCall.Factory from the module throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideVenusCallFactory(this.networkServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RawCall.Factory> create(NetworkModule networkModule, Provider<NVNetworkService> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromNetwork.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8057244)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8057244);
        }
        // Binds the module and provider and returns the result as the Factory interface; no call
        // factory is built here.
        return new RawCallFactoryFromNetwork(networkModule, provider);
    }
}
