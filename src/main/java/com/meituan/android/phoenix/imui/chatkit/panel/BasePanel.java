/*
 * Base for panels that are not views themselves: it keeps the Context passed to the constructor
 * and pairs entry points with empty hooks, so init() calls onInit() and release() calls
 * onDestroy(). init is final, so subclass setup goes in onInit. Most methods first ask
 * PatchProxy.isSupport whether a redirect is installed; if so they pass their arguments to
 * PatchProxy.accessDispatch and skip their own body.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BasePanel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public void onInit() {
    }

    public BasePanel(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16141928)) {
            PatchProxy.accessDispatch(args, this, redirect, 16141928);
            return;
        }
        // If the constructor was redirected this line is skipped and context stays null.
        this.context = context;
    }

    public final void init() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15108801)) {
            PatchProxy.accessDispatch(args, this, redirect, 15108801);
            return;
        }
        onInit();
    }

    /**
     * Called when the panel's screen lets it go; onDestroy is where subclasses clean up.
     */
    public void release() {
        onDestroy();
    }

    public void onDestroy() {
    }

    public final Context getContext() {
        return this.context;
    }

    public void log(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 750026)) {
            PatchProxy.accessDispatch(args, this, redirect, 750026);
            return;
        }
        ImLogger.logDebugIfEnabled(message);
    }
}
