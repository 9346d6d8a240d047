/*
 * Abstract base for menu panels that are not views: a BasePanel that also takes MenuLayout item
 * clicks, with subclasses supplying the menu group, saying whether the menu scrolls and expands,
 * and taking a StateListener.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

import com.meituan.android.phoenix.imui.chatkit.widget.MenuLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MenuPanelBase extends BasePanel implements MenuLayout.MenuItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract MenuLayout.MenuGroup getMenuConfig();

    public abstract boolean isScrollable();

    public abstract boolean isExpandable();

    public abstract void setStateListener(StateListener listener);

    public MenuPanelBase(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5317043)) {
            PatchProxy.accessDispatch(args, this, redirect, 5317043);
        }
    }

    /**
     * Takes no arguments, so it only signals that a change happened.
     */
    public interface StateListener {
        void onStateChanged();
    }
}
