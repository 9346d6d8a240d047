/*
 * Supplies a RawCall.Factory to a Dagger graph by passing the OkHttpClient from
 * okHttpClientProvider to NetworkModule.provideOkhttpCallFactory. When that provider is an
 * OkHttpClientFactory, each get() here triggers a new provideDefaultClient call as well. This
 * class keeps no instance between calls. Its methods run the PatchProxy check on their numeric id
 * before their normal body, and a successful check returns the dispatched result instead.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Provider;

/**
 * Factory for a RawCall.Factory backed by an OkHttpClient through provideOkhttpCallFactory.
 */
public final class RawCallFactoryFromOkHttp implements dagger.internal.Factory<RawCall.Factory> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    /**
     * Resolved at get() time, so whatever scoping this provider has decides whether clients are
     * shared.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    public RawCallFactoryFromOkHttp(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromOkHttp.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8669663)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8669663);
            return;
        }
        // Skipped on a redirect, leaving module and okHttpClientProvider null.
        this.module = networkModule;
        this.okHttpClientProvider = provider;
    }

    @Override
    public RawCall.Factory get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromOkHttp.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5139246)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5139246);
        }
        // The client is obtained before the module runs. A null RawCall.Factory throws
        // NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideOkhttpCallFactory(this.okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RawCall.Factory> create(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        Object[] objArr = {networkModule, provider};
        ChangeQuickRedirect changeQuickRedirect = RawCallFactoryFromOkHttp.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12127465)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12127465);
        }
        // Same as the constructor, typed as the Factory interface.
        return new RawCallFactoryFromOkHttp(networkModule, provider);
    }
}
