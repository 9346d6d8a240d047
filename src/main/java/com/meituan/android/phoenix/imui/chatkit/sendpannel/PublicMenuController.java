/*
 * Menu panel controller that acts as its own MenuActionListener: the constructor registers this
 * object through setMenuListener. onItemSelected and onItemMove each report their own monitoring
 * event. Each then sends an item whose MenuItemTag type equals "view" to handleViewItem, and any
 * other type to handleActionItem.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import android.text.TextUtils;

import com.meituan.android.phoenix.imui.chatkit.panel.controller.MenuPanelController;
import com.meituan.android.phoenix.imui.chatkit.widget.MenuLayout;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.monitor.MonitorReporter;

public class PublicMenuController extends MenuPanelController implements MenuPanelController.MenuActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConversationActivity activity;

    /**
     * Expected in each menu item's data field. Its type picks the handler by comparison with
     * "view".
     */
    public static class MenuItemTag {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String type;
    }

    public final void handleViewItem(MenuLayout.MenuGroup.MenuItem2 menuItem2) {
    }

    public void refresh() {
    }

    public PublicMenuController(ConversationActivity conversationActivity) {
        // The two flags and the null passed to the superclass are handed on unchanged.
        super(conversationActivity, true, true, null);
        Object[] objArr = {conversationActivity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2451959)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2451959);
            return;
        }
        this.activity = conversationActivity;
        setMenuListener(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11502697)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11502697);
            return;
        }
        super.onDestroy();
    }

    @Override // com.meituan.android.phoenix.imui.chatkit.panel.controller.MenuPanelController.MenuActionListener
    public boolean onItemMove(MenuPanelController menuPanelController, MenuLayout.MenuGroup.MenuItem2 menuItem2, MenuLayout.MenuGroup.MenuItem2 menuItem22) {
        Object[] objArr = {menuPanelController, menuItem2, menuItem22};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11822524)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11822524)).booleanValue();
        }
        // Routing reads only the third argument; the second is not used. The method returns true
        // for a view item and false for any other.
        MonitorReporter.reportEvent("ui_click_pub_sub_menu");
        // data must be a MenuItemTag, or the cast throws ClassCastException. A null type does not
        // equal "view", so that item goes to handleActionItem.
        if (TextUtils.equals(((MenuItemTag) menuItem22.data).type, "view")) {
            handleViewItem(menuItem22);
            return true;
        }
        handleActionItem(menuItem22);
        return false;
    }

    @Override // com.meituan.android.phoenix.imui.chatkit.panel.controller.MenuPanelController.MenuActionListener
    public void onItemSelected(MenuPanelController menuPanelController, MenuLayout.MenuGroup.MenuItem2 menuItem2) {
        Object[] objArr = {menuPanelController, menuItem2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4240172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4240172);
            return;
        }
        // Reports a different event name from onItemMove, then applies the same type routing, with
        // no return value.
        MonitorReporter.reportEvent("ui_click_pub_menu");
        if (TextUtils.equals(((MenuItemTag) menuItem2.data).type, "view")) {
            handleViewItem(menuItem2);
        } else {
            handleActionItem(menuItem2);
        }
    }

    public final void handleActionItem(MenuLayout.MenuGroup.MenuItem2 menuItem2) {
    }
}
