/*
 * Dagger factory for NetLocationState that passes each get() on to AppModule.provideNetClient,
 * which returns NetLocationState.getInstance(). The listener built in LocationModule writes
 * location fixes into the NetLocationState it is given.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetClientFactory implements Factory<NetLocationState> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public AppModule module;

    public NetClientFactory(AppModule module) {
        // If PatchProxy reports a replacement, it handles construction and module remains unset.
        if (PatchProxy.isSupport(new Object[] { module }, this, changeQuickRedirect, 6646975)) {
            PatchProxy.accessDispatch(new Object[] { module }, this, changeQuickRedirect, 6646975);
            return;
        }
        this.module = module;
    }

    @Override
    public NetLocationState get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8397168)) {
            return (NetLocationState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8397168);
        }
        // Unlike the module method, this call rejects null: if getInstance() or a patched
        // provideNetClient returns null, checkNotNull throws NullPointerException.
        return Preconditions.checkNotNull(module.provideNetClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetLocationState> create(AppModule module) {
        if (PatchProxy.isSupport(new Object[] { module }, null, changeQuickRedirect, 8933810)) {
            return (Factory<NetLocationState>) PatchProxy.accessDispatch(new Object[] { module }, null,
                    changeQuickRedirect, 8933810);
        }
        return new NetClientFactory(module);
    }
}
