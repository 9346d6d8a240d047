/*
 * Holds a Panel.Listener and calls the onListenerSet hook right after each assignment, so a
 * subclass can read the new listener through getListener there.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base for panels that report to an Panel.Listener.
 */
public abstract class PanelContainer extends BasePanel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setListener runs; getListener returns it as is.
     */
    public Panel.Listener listener;

    public PanelContainer(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5608889)) {
            PatchProxy.accessDispatch(args, this, redirect, 5608889);
        }
    }

    public Panel.Listener getListener() {
        return this.listener;
    }

    public void setListener(Panel.Listener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1505932)) {
            PatchProxy.accessDispatch(args, this, redirect, 1505932);
            return;
        }
        this.listener = listener;
        // Runs on every call, including when the same listener or null is set again.
        onListenerSet();
    }

    /**
     * Empty by default; override to react to a new listener.
     */
    public void onListenerSet() {
    }
}
