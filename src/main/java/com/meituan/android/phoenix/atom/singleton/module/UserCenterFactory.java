/*
 * Builds the sign-in user center for the injection graph through PassportModule. The factory keeps
 * no result of its own: every get() runs the module method again, so any single shared instance
 * depends on scoping applied around this factory. A null from the module ends in a
 * NullPointerException rather than a null reaching callers.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.passport.UserCenter;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands PassportModule.provideUserCenter to the graph, resolving each of its
 * providers on every get().
 */
public final class UserCenterFactory implements Factory<UserCenter> {
    /**
     * The module whose provideUserCenter get() calls; the six providers below supply its arguments
     * in the same order.
     */
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<Object> uuidProvider;
    public final Provider<City2> cityProvider;
    public final Provider<LocationListener2> locationListenerProvider;
    public final Provider<NetLocationState> netStateProvider;

    /**
     * Only stores the references; no provider is resolved until get(), so building the factory
     * triggers no work.
     */
    public UserCenterFactory(PassportModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
                             Provider<Object> uuidProvider, Provider<City2> cityProvider,
                             Provider<LocationListener2> locationListenerProvider, Provider<NetLocationState> netStateProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.uuidProvider = uuidProvider;
        this.cityProvider = cityProvider;
        this.locationListenerProvider = locationListenerProvider;
        this.netStateProvider = netStateProvider;
    }

    @Override
    public UserCenter get() {
        // Arguments are evaluated left to right, so the API client, device id, city, location
        // listener and net state are all obtained before provideUserCenter runs, even though it
        // uses only the context; a null result makes checkNotNull throw a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(module.provideUserCenter(contextProvider.get(), clientProvider.get(), uuidProvider.get(),
                cityProvider.get(), locationListenerProvider.get(), netStateProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does the same as the constructor; each call returns a new, separate factory.
     */
    public static Factory<UserCenter> create(PassportModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
                                             Provider<Object> uuidProvider, Provider<City2> cityProvider,
                                             Provider<LocationListener2> locationListenerProvider, Provider<NetLocationState> netStateProvider) {
        return new UserCenterFactory(module, contextProvider, clientProvider, uuidProvider, cityProvider, locationListenerProvider, netStateProvider);
    }
}
