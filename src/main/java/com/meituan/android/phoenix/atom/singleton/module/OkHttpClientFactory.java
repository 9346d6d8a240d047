/*
 * Supplies OkHttpClient instances to a Dagger graph. It calls NetworkModule.provideDefaultClient
 * with a Context and a CookieManager2, each taken from its own provider. The constructor and
 * create() only record the module and the two providers. get() resolves both providers and calls
 * the module on every call, so no client is cached here. Each method checks PatchProxy on its
 * numeric id first and returns the dispatched result when the check succeeds.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.phoenix.atom.net.CookieManager2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    public Provider<Context> contextProvider;
    /**
     * Yields the CookieManager2 handed to provideDefaultClient as its second argument.
     */
    public Provider<CookieManager2> netFactoryProvider;

    public OkHttpClientFactory(NetworkModule networkModule, Provider<Context> provider, Provider<CookieManager2> provider2) {
        Object[] objArr = {networkModule, provider, provider2};
        ChangeQuickRedirect changeQuickRedirect = OkHttpClientFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5513461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5513461);
            return;
        }
        // Runs only when no redirect was taken; a redirected constructor leaves all three fields
        // null.
        this.module = networkModule;
        this.contextProvider = provider;
        this.netFactoryProvider = provider2;
    }

    @Override
    public OkHttpClient get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OkHttpClientFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4233173)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4233173);
        }
        // Java evaluates arguments left to right, so the Context is fetched before the
        // CookieManager2 and both before the module runs. A null client throws
        // NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideDefaultClient(this.contextProvider.get(), this.netFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OkHttpClient> create(NetworkModule networkModule, Provider<Context> provider, Provider<CookieManager2> provider2) {
        Object[] objArr = {networkModule, provider, provider2};
        ChangeQuickRedirect changeQuickRedirect = OkHttpClientFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12055362)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12055362);
        }
        // Equivalent to the constructor call, returned as the Factory interface.
        return new OkHttpClientFactory(networkModule, provider, provider2);
    }
}
