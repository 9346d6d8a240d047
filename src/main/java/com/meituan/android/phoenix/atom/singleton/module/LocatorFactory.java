/*
 * Dagger factory for the Locator binding. On each get() it resolves a Context and a
 * RawCall.Factory from its providers and passes them to LocationModule.provideLocator. That module
 * method sets the LocationUtils channel, uuid and user id and then builds a Locator through a
 * fresh MasterLocatorFactoryImpl, so every get() repeats that setup. The factory stores no result.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.common.locate.Locator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocatorFactory implements Factory<Locator> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LocationModule module;
    public Provider<Context>   contextProvider;
    public Provider<RawCall.Factory> retrofitProvider;

    public LocatorFactory(LocationModule module, Provider<Context> contextProvider,
                          Provider<RawCall.Factory> retrofitProvider) {
        // When PatchProxy reports a replacement, construction is handed to accessDispatch and the
        // fields stay null.
        if (PatchProxy.isSupport(new Object[] { module, contextProvider, retrofitProvider }, this,
                changeQuickRedirect, 3756004)) {
            PatchProxy.accessDispatch(new Object[] { module, contextProvider, retrofitProvider }, this,
                    changeQuickRedirect, 3756004);
            return;
        }
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Locator get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4595805)) {
            return (Locator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4595805);
        }
        // The providers are resolved in argument order, context first. A null Locator from the
        // module makes checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(module.provideLocator(contextProvider.get(), retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Locator> create(LocationModule module, Provider<Context> contextProvider,
                                    Provider<RawCall.Factory> retrofitProvider) {
        if (PatchProxy.isSupport(new Object[] { module, contextProvider, retrofitProvider }, null,
                changeQuickRedirect, 8743824)) {
            return (Factory<Locator>) PatchProxy
                    .accessDispatch(new Object[] { module, contextProvider, retrofitProvider }, null,
                            changeQuickRedirect, 8743824);
        }
        // create() and the constructor have the same effect: both only store the arguments.
        return new LocatorFactory(module, contextProvider, retrofitProvider);
    }
}
