/*
 * Supplies app-wide objects to Dagger: the Context given at construction and the NetLocationState
 * from NetLocationState.getInstance(). ContextFactory and NetClientFactory read them through
 * provideContext and provideNetClient.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dagger.Provides;

/**
 * App全局单例
 */

@dagger.Module
public final class AppModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public AppModule(Context ctx) {
        // When PatchProxy reports a replacement for this constructor, the call goes to
        // accessDispatch and the context field is left unset.
        if (PatchProxy.isSupport(new Object[] { ctx }, this, changeQuickRedirect, 6387031)) {
            PatchProxy.accessDispatch(new Object[] { ctx }, this, changeQuickRedirect, 6387031);
            return;
        }
        this.context = ctx;
    }

    @Provides
    public NetLocationState provideNetClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5504947)) {
            return (NetLocationState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    5504947);
        }
        return NetLocationState.getInstance();
    }

    @Provides
    public Context provideContext() {
        // Returns whatever was passed to the constructor, with no patch check; a null here makes
        // ContextFactory.get() throw.
        return context;
    }
}
