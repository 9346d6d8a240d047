/*
 * Dagger factory for the LocationListener2 binding. Each get() resolves a Locator and a
 * NetLocationState from its providers and passes both to LocationModule.provideLocationListener.
 * The factory caches nothing between calls, and a null listener is rejected with an exception
 * instead of being returned.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.meituan.android.common.locate.Locator;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationListenerFactory implements Factory<LocationListener2> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LocationModule module;
    public Provider<Locator>       locatorProvider;
    public Provider<NetLocationState> netClientProvider;

    public LocationListenerFactory(LocationModule module, Provider<Locator> locatorProvider,
                                   Provider<NetLocationState> netClientProvider) {
        // When PatchProxy reports a replacement for this constructor, the arguments are dispatched
        // to it and the fields below are never assigned.
        if (PatchProxy.isSupport(new Object[] { module, locatorProvider, netClientProvider }, this,
                changeQuickRedirect, 496119)) {
            PatchProxy.accessDispatch(new Object[] { module, locatorProvider, netClientProvider }, this,
                    changeQuickRedirect, 496119);
            return;
        }
        this.module = module;
        this.locatorProvider = locatorProvider;
        this.netClientProvider = netClientProvider;
    }

    @Override
    public LocationListener2 get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5428217)) {
            return (LocationListener2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    5428217);
        }
        // The locator is resolved before the netClient. The listener that the module returns
        // writes every location it receives into the NetLocationState passed here, so both
        // arguments matter to its behavior.
        return Preconditions.checkNotNull(module.provideLocationListener(locatorProvider.get(), netClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationListener2> create(LocationModule module, Provider<Locator> locatorProvider,
                                              Provider<NetLocationState> netClientProvider) {
        if (PatchProxy.isSupport(new Object[] { module, locatorProvider, netClientProvider }, null,
                changeQuickRedirect, 15970126)) {
            return (Factory<LocationListener2>) PatchProxy
                    .accessDispatch(new Object[] { module, locatorProvider, netClientProvider }, null,
                            changeQuickRedirect, 15970126);
        }
        // Only the given module and providers are stored; nothing is resolved or built until get()
        // is called.
        return new LocationListenerFactory(module, locatorProvider, netClientProvider);
    }
}
