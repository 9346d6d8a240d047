/*
 * Builds the "api" OkHttpClient for dependency injection by taking the default client, a Context
 * and a NetLocationState from three providers and passing them to NetworkModule.provideApiClient.
 * The static create method and the constructor only store the module and the providers. No work
 * happens until get is called, and each get call runs the module method again. Every method first
 * asks PatchProxy whether a replacement is registered for it; if so, it returns the dispatched
 * result instead of running its own body.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiOkHttpClientFactory implements Factory<OkHttpClient> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    public Provider<OkHttpClient> clientProvider;
    public Provider<Context> contextProvider;
    public Provider<NetLocationState> netProvider;

    public ApiOkHttpClientFactory(NetworkModule networkModule, Provider<OkHttpClient> provider, Provider<Context> provider2, Provider<NetLocationState> provider3) {
        Object[] objArr = {networkModule, provider, provider2, provider3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1352885)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1352885);
            return;
        }
        this.module = networkModule;
        this.clientProvider = provider;
        this.contextProvider = provider2;
        this.netProvider = provider3;
    }

    @Override
    public OkHttpClient get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13029115)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13029115);
        }
        // The providers are resolved left to right, matching the parameter order of
        // provideApiClient. A null result from the module throws NullPointerException with the
        // given message, so null never reaches an injection site.
        return Preconditions.checkNotNull(this.module.provideApiClient(this.clientProvider.get(), this.contextProvider.get(), this.netProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule networkModule, Provider<OkHttpClient> provider, Provider<Context> provider2, Provider<NetLocationState> provider3) {
        Object[] objArr = {networkModule, provider, provider2, provider3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14187954) ? (Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14187954) : new ApiOkHttpClientFactory(networkModule, provider, provider2, provider3);
    }
}
