/*
 * Horizontal bar showing a MenuLayout of menu items beside a switch button. The constructor runs
 * initView, which inflates the layout into this LinearLayout and makes the switch call the
 * listener's onSwitchClick. setMenuPanelListener stores that listener and also gives it to the
 * MenuLayout, since MenuPanelListener extends its item-click interface; setMenuData forwards a
 * menu group to the MenuLayout, and setSwitchVisible shows or hides the switch together with its
 * divider.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.imui.chatkit.widget.MenuLayout;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MenuPanel extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setMenuPanelListener; switch clicks before then are ignored by the null check.
     */
    public MenuPanelListener listener;
    public MenuLayout menuLayout;
    public ImageView switchButton;

    public interface MenuPanelListener extends MenuLayout.MenuItemClickListener {
        void onSwitchClick();
    }

    public MenuPanel(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11628275)) {
            PatchProxy.accessDispatch(args, this, redirect, 11628275);
        } else {
            initView();
        }
    }

    public final void initView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4508072)) {
            PatchProxy.accessDispatch(args, this, redirect, 4508072);
            return;
        }
        setBackgroundColor(getResources().getColor(R.color.phx_white_ffffff));
        // 16 is Gravity.CENTER_VERTICAL and 0 is LinearLayout.HORIZONTAL, so the children form one
        // row centred vertically.
        setGravity(16);
        setOrientation(0);
        LayoutInflater.from(getContext()).inflate(R.layout.xmui_menu_panel_layout, this, true);
        this.switchButton = (ImageView) findViewById(R.id.menu_to_text_switcher);
        this.switchButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (MenuPanel.this.listener != null) {
                    MenuPanel.this.listener.onSwitchClick();
                }
            }
        });
        this.menuLayout = (MenuLayout) findViewById(R.id.menu);
    }

    public void setMenuPanelListener(MenuPanelListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15558184)) {
            PatchProxy.accessDispatch(args, this, redirect, 15558184);
            return;
        }
        this.listener = listener;
        // One object handles both item clicks from the MenuLayout and switch clicks; menuLayout is
        // set by initView, so this fails if the constructor was redirected.
        this.menuLayout.setOnMenuItemClickListener(listener);
    }

    public void setSwitchVisible(boolean visible) {
        Object[] args = {new Byte(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3676810)) {
            PatchProxy.accessDispatch(args, this, redirect, 3676810);
            return;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden switch and divider take no space in
        // the row.
        this.switchButton.setVisibility(visible ? 0 : 8);
        findViewById(R.id.menu_to_text_switcher_divider).setVisibility(visible ? 0 : 8);
    }

    public void setMenuData(MenuLayout.MenuGroup menuGroup) {
        Object[] args = {menuGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6657980)) {
            PatchProxy.accessDispatch(args, this, redirect, 6657980);
            return;
        }
        this.menuLayout.setMenuData(menuGroup);
    }
}
