/*
 * Ties callback subscriptions to an Android lifecycle so they are cancelled when the owner is
 * destroyed. A manager is made through attachTo or fromContext, and attachTo registers it as an
 * observer of the owner's lifecycle. wrapCallback wraps a callback and keeps the wrapper as the
 * main subscription. When ON_DESTROY arrives, onDestroy cancels and clears both subscription
 * fields, then unregisters the manager. Each public method first asks PatchProxy.isSupport whether
 * the call should go to PatchProxy.accessDispatch, and if so it returns that result and skips its
 * own body.
 */
package com.meituan.android.mgc.utils.callback;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This class will cancel subscriptions when Lifecycle is destroyed.
 *
 */
public class LifecycleCallbackManager implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only the wrapper from the latest wrapCallback call, because each call overwrites it;
     * it is cancelled and set to null in onDestroy.
     */
    @Nullable
    public CallbackWrapper mainSubscription;

    /**
     * Nothing in this class assigns this field. onDestroy cancels it if something else has set it.
     */
    @Nullable
    public TaskHandle secondarySubscription;

    @NonNull
    public static LifecycleCallbackManager attachTo(@NonNull LifecycleOwner owner) {
        Object[] os = {owner};
        ChangeQuickRedirect changeQuickRedirect = LifecycleCallbackManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 9851207)) {
            return (LifecycleCallbackManager) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 9851207);
        }
        LifecycleCallbackManager manager = new LifecycleCallbackManager();
        owner.getLifecycle().addObserver(manager);
        return manager;
    }

    @NonNull
    public static LifecycleCallbackManager fromContext(@Nullable Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = LifecycleCallbackManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 2904479)) {
            return (LifecycleCallbackManager) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 2904479);
        }
        // Only a Context that is itself a LifecycleOwner gets an attached manager. Any other
        // context, including null, gets a plain manager that receives no destroy event, so its
        // subscriptions are never cancelled automatically.
        if (context instanceof LifecycleOwner) {
            return attachTo((LifecycleOwner) context);
        } else {
            return new LifecycleCallbackManager();
        }
    }

    @SuppressWarnings("unused")  // called by the generated adapter when the lifecycle is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Object[] os = {owner};
        ChangeQuickRedirect changeQuickRedirect = LifecycleCallbackManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5520291)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5520291);
            return;
        }
        // The field is copied to a local, then cancelled, then cleared, so one destroy event
        // cancels each subscription at most once.
        Cancellable main = mainSubscription;
        if (main != null) {
            main.cancel();
            mainSubscription = null;
        }

        Cancellable secondary = secondarySubscription;
        if (secondary != null) {
            secondary.cancel();
            secondarySubscription = null;
        }

        // Unregistering last means the lifecycle keeps no reference to this manager after both
        // subscriptions have been cancelled.
        owner.getLifecycle().removeObserver(this);
    }

    @NonNull
    public <Data> Callback2<Data> wrapCallback(Callback2<Data> callback) {
        Object[] os = {callback};
        ChangeQuickRedirect changeQuickRedirect = LifecycleCallbackManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15550959)) {
            return (Callback2<Data>) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15550959);
        }
        // The same wrapper is both returned to the caller and stored, so the instance the caller
        // uses is the one that onDestroy cancels.
        return mainSubscription = new CallbackWrapper<>(callback);
    }
}
