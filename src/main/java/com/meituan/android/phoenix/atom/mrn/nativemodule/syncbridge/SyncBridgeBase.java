package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base of the synchronous bridge handlers; every entry point returns null unless a subclass overrides it.
 */
public abstract class SyncBridgeBase {
    /**
     * Subclasses declare their own changeQuickRedirect field, which hides this one, so each
     * class's patch checks read its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * Keeps the context for subclasses; when the patch path runs, assigning the field is left to
     * the patch.
     */
    public SyncBridgeBase(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hot-patch hook: an installed patch replaces the method body.
        if (PatchProxy.isSupport(args, this, redirect, 5488577)) {
            PatchProxy.accessDispatch(args, this, redirect, 5488577);
        } else {
            this.context = context;
        }
    }

    /**
     * Default entry points. A subclass overrides only the forms it supports, and callers get null
     * from the rest.
     */
    public WritableMap execute() {
        return null;
    }

    public WritableMap executeWithParams(ReadableMap params) {
        return null;
    }

    public WritableMap executeWithParamsAsync(ReadableMap params, Callback callback) {
        return null;
    }

    public WritableMap executeAsync(Callback callback) {
        return null;
    }
}
