/*
 * Closes MenuLayout's popup on the back key; showSubMenuWindow sets this listener on the popup
 * layout. It only receives keys while the popup is focusable, which showSubMenuWindow sets before
 * showing it.
 */
package com.meituan.phoenix.chat.msg.sendpanel;

import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubMenuKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect patchRedirect;
    final MenuLayout menuLayout;

    SubMenuKeyListener(MenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    @Override
    public final boolean onKey(View view, int key, KeyEvent event) {

        if (PatchProxy.isSupport(new Object[]{view, new Integer(key), event}, this, patchRedirect, false, 29277, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{view, new Integer(key), event}, this, patchRedirect, false, 29277, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        }

        // Acts on ACTION_DOWN of the back key only and consumes it; every other key or action
        // returns false and is handled elsewhere.
        if (event.getAction() == KeyEvent.ACTION_DOWN && key == KeyEvent.KEYCODE_BACK) {
            menuLayout.subMenuWindow.dismiss();
            return true;
        }
        return false;
    }
}
