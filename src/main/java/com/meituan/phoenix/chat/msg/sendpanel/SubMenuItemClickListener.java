/*
 * Handles a click on one popup sub-item built by MenuLayout.showSubMenuWindow. A "view" item opens
 * WebViewActivity with its data as "link_url" and leaves the popup open. Any other item goes to
 * MenuLayout.dismissSubMenu, which closes the popup and sends the item's data as a menu key.
 */
package com.meituan.phoenix.chat.msg.sendpanel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meituan.phoenix.chat.msg.activity.WebViewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.pub.PubMenuItem;

public final class SubMenuItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final MenuLayout menuLayout;
    /**
     * This is the top-level row that opened the popup, not the clicked sub-item, so dismissSubMenu
     * restores that row's colours.
     */
    final View itemView;
    final PubMenuItem menuItem;

    SubMenuItemClickListener(MenuLayout menuLayout, PubMenuItem menuItem, View view) {
        this.menuLayout = menuLayout;
        this.menuItem = menuItem;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 29276, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 29276, new Class[]{View.class}, Void.TYPE);
        } else {
            if (TextUtils.equals(menuItem.type, "view")) {
                String link = (String)menuItem.data;
                Intent intent = new Intent(menuLayout.getContext(), WebViewActivity.class);
                intent.putExtra("link_url", link);
                menuLayout.getContext().startActivity(intent);
            } else {
                menuLayout.dismissSubMenu(menuItem, itemView);
            }
        }
    }
}
