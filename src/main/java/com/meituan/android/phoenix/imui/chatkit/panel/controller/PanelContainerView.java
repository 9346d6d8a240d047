/*
 * Exposes PanelContainer in the controller package, adding only a Context constructor and no
 * behavior of its own.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.controller;

import android.content.Context;

import com.meituan.android.phoenix.imui.chatkit.panel.PanelContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelContainerView extends PanelContainer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes the context straight to PanelContainer; no further setup follows.
     */
    public PanelContainerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4398005)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4398005);
        }
    }
}
