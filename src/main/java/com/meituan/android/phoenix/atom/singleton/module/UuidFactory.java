/*
 * Supplies the device id to the injection graph: get() resolves the context, asks UuidModule for
 * the id and throws a NullPointerException with the message shown if that is null.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands UuidModule.provideUuid to the graph.
 */
public final class UuidFactory implements Factory<Object> {
    public final UuidModule module;
    public final Provider<Context> contextProvider;

    public UuidFactory(UuidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // No result is kept here, so each call asks the uuid SDK again.
        return Preconditions.checkNotNull(module.provideUuid(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Object> create(UuidModule module, Provider<Context> contextProvider) {
        return new UuidFactory(module, contextProvider);
    }
}
