/*
 * Adapts the menu panel base class to a single MenuActionListener. It returns the menu config and
 * the scroll and expand flags given at construction, and turns item clicks into listener calls. A
 * top-level item click becomes onItemSelected, and a click on a sub-item becomes onItemMove, whose
 * result is returned to the caller. When no listener is set, clicks are ignored and sub-item
 * clicks report false.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.controller;

import android.content.Context;

import com.meituan.android.phoenix.imui.chatkit.panel.MenuPanelBase;
import com.meituan.android.phoenix.imui.chatkit.widget.MenuLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MenuPanelController extends MenuPanelBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuLayout.MenuGroup menuConfig;
    public StateListener stateListener;
    public boolean scrollable;
    public boolean expandable;
    public MenuActionListener menuListener;

    /**
     * With this constructor menuConfig stays null and scrollable stays false, but the panel is
     * expandable.
     */
    public MenuPanelController(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9734234)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9734234);
            return;
        }
        expandable = true;
    }

    /**
     * Stores the values that isScrollable, isExpandable and getMenuConfig later return unchanged.
     */
    public MenuPanelController(Context context, boolean scrollable, boolean expandable, MenuLayout.MenuGroup menuConfig) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Byte(scrollable ? (byte) 1 : (byte) 0), new Byte(expandable ? (byte) 1 : (byte) 0), menuConfig}, this, changeQuickRedirect, 12456283)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(scrollable ? (byte) 1 : (byte) 0), new Byte(expandable ? (byte) 1 : (byte) 0), menuConfig}, this, changeQuickRedirect, 12456283);
            return;
        }
        this.scrollable = scrollable;
        this.expandable = expandable;
        this.menuConfig = menuConfig;
    }

    @Override
    public boolean onSubMenuItemClick(MenuLayout.MenuGroup group, MenuLayout.MenuGroup.MenuItem2 menu, MenuLayout.MenuGroup.MenuItem2 subMenu) {
        if (PatchProxy.isSupport(new Object[]{group, menu, subMenu}, this, changeQuickRedirect, 12412693)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{group, menu, subMenu}, this, changeQuickRedirect, 12412693)).booleanValue();
        }
        // The group argument is not passed on; menu reaches the listener as from and subMenu as
        // to, and the listener's boolean becomes this method's result.
        if (menuListener != null) {
            return menuListener.onItemMove(this, menu, subMenu);
        }
        return false;
    }

    @Override
    public void onMenuItemClick(MenuLayout.MenuGroup group, MenuLayout.MenuGroup.MenuItem2 menu) {
        if (PatchProxy.isSupport(new Object[]{group, menu}, this, changeQuickRedirect, 7916939)) {
            PatchProxy.accessDispatch(new Object[]{group, menu}, this, changeQuickRedirect, 7916939);
            return;
        }
        // A top-level click with no listener set is dropped.
        if (menuListener != null) {
            menuListener.onItemSelected(this, menu);
        }
    }


    @Override
    public MenuLayout.MenuGroup getMenuConfig() {
        return menuConfig;
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean isExpandable() {
        return expandable;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public MenuPanelController setMenuListener(MenuActionListener menuActionListener) {
        this.menuListener = menuActionListener;
        return this;
    }

    /**
     * Receives this controller's menu clicks, with the controller passed first so one listener can
     * serve several panels.
     */
    public interface MenuActionListener {

        boolean onItemMove(MenuPanelController panel, MenuLayout.MenuGroup.MenuItem2 from, MenuLayout.MenuGroup.MenuItem2 to);

        void onItemSelected(MenuPanelController panel, MenuLayout.MenuGroup.MenuItem2 menu);
    }
}
