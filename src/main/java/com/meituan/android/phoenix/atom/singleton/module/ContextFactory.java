/*
 * Dagger factory that exposes the Context stored in AppModule. Each get() calls provideContext and
 * refuses a null result.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public AppModule module;

    public ContextFactory(AppModule module) {
        // If PatchProxy reports a replacement, that replacement handles construction and module
        // stays unset.
        if (PatchProxy.isSupport(new Object[] { module }, this, changeQuickRedirect, 9236939)) {
            PatchProxy.accessDispatch(new Object[] { module }, this, changeQuickRedirect, 9236939);
            return;
        }
        this.module = module;
    }

    @Override
    public Context get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11473365)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11473365);
        }
        // A null context, as when AppModule was built with null, makes checkNotNull throw
        // NullPointerException here rather than inject null into dependents.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        if (PatchProxy.isSupport(new Object[] { module }, null, changeQuickRedirect, 9419932)) {
            return (Factory<Context>) PatchProxy.accessDispatch(new Object[] { module }, null,
                    changeQuickRedirect, 9419932);
        }
        // The new factory holds only the module reference; it caches no Context, so every get()
        // asks the module again.
        return new ContextFactory(module);
    }
}
