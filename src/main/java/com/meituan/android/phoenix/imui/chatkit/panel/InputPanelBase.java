/*
 * Abstract panel that keeps one Panel.PanelListener for its subclasses: setListener stores it and
 * then calls onListenerChanged, which each subclass must implement, and getListener returns
 * whatever was last stored, which is null until a listener is set.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class InputPanelBase extends BasePanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Panel.PanelListener listener;

    public abstract void onListenerChanged();

    public InputPanelBase(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6802430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6802430);
        }
    }

    /**
     * The field is assigned before onListenerChanged runs, so the hook can read the new listener
     * through getListener. When PatchProxy handles the call, neither the store nor the hook
     * happens.
     */
    public void setListener(Panel.PanelListener listener2) {
        Object[] objArr = {listener2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7750970)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7750970);
            return;
        }
        this.listener = listener2;
        onListenerChanged();
    }

    public Panel.PanelListener getListener() {
        return this.listener;
    }
}
