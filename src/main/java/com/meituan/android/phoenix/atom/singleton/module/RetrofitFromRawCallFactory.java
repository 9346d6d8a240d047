/*
 * Supplies Retrofit instances to a Dagger graph from a single dependency: the RawCall.Factory from
 * rawCallFactoryProvider, passed to NetworkModule.provideVenusRetrofit. When that provider is
 * RawCallFactoryFromNetwork, one get() here walks the whole chain from builder to network service
 * to call factory to Retrofit. No link in that chain is cached by these classes. Each method runs
 * the PatchProxy check on its numeric id before its body.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import javax.inject.Provider;

/**
 * Factory for a Retrofit built only from a RawCall.Factory through provideVenusRetrofit. Unlike
 * RetrofitFactory, it needs no Context.
 */
public final class RetrofitFromRawCallFactory implements dagger.internal.Factory<Retrofit> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    /**
     * Its result is the only argument provideVenusRetrofit receives.
     */
    public Provider<RawCall.Factory> rawCallFactoryProvider;

    public RetrofitFromRawCallFactory(NetworkModule networkModule, Provider<RawCall.Factory> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RetrofitFromRawCallFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10919114)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10919114);
            return;
        }
        // Runs only when the constructor is not redirected; otherwise module and
        // rawCallFactoryProvider stay null.
        this.module = networkModule;
        this.rawCallFactoryProvider = provider;
    }

    @Override
    public Retrofit get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RetrofitFromRawCallFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2237595)) {
            return (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2237595);
        }
        // The RawCall.Factory provider is resolved on every call. A null Retrofit from the module throws
        // NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideVenusRetrofit(this.rawCallFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Retrofit> create(NetworkModule networkModule, Provider<RawCall.Factory> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RetrofitFromRawCallFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 606879)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 606879);
        }
        // Equivalent to the constructor, returned as the Factory interface.
        return new RetrofitFromRawCallFactory(networkModule, provider);
    }
}
