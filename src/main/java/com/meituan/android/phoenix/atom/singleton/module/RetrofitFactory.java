/*
 * Supplies Retrofit instances to a Dagger graph by feeding a Context and a RawCall.Factory to
 * NetworkModule.provideRetrofit. The RawCall.Factory can come from any of the RawCall factories in
 * this package, chosen by how rawCallFactoryProvider is wired. That choice fixes which HTTP stack
 * the Retrofit sends through. This class only collects the two arguments and rejects a null
 * result. The constructor, get() and create() each run the PatchProxy check on their id first.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import javax.inject.Provider;

/**
 * Factory for the Retrofit built by provideRetrofit from a Context and a RawCall.Factory. It calls the module
 * again on every get().
 */
public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NetworkModule module;
    /**
     * Gives the first argument of provideRetrofit.
     */
    public Provider<Context> contextProvider;
    /**
     * Not inspected here; whatever factory it yields is passed to the module unchanged.
     */
    public Provider<RawCall.Factory> rawCallFactoryProvider;

    public RetrofitFactory(NetworkModule networkModule, Provider<Context> provider, Provider<RawCall.Factory> provider2) {
        Object[] objArr = {networkModule, provider, provider2};
        ChangeQuickRedirect changeQuickRedirect = RetrofitFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14308655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14308655);
            return;
        }
        // Assigned only without a redirect; a redirected constructor leaves all three fields null.
        this.module = networkModule;
        this.contextProvider = provider;
        this.rawCallFactoryProvider = provider2;
    }

    @Override
    public Retrofit get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RetrofitFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15845339)) {
            return (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15845339);
        }
        // The context is resolved before the RawCall.Factory provider. If the module returns null, this throws
        // NullPointerException with the message below instead of returning null.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideRetrofit(this.contextProvider.get(), this.rawCallFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Retrofit> create(NetworkModule networkModule, Provider<Context> provider, Provider<RawCall.Factory> provider2) {
        Object[] objArr = {networkModule, provider, provider2};
        ChangeQuickRedirect changeQuickRedirect = RetrofitFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7229849)) {
            return (dagger.internal.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7229849);
        }
        // Returns a new, unused factory typed as the Factory interface; nothing is resolved until
        // get().
        return new RetrofitFactory(networkModule, provider, provider2);
    }
}
