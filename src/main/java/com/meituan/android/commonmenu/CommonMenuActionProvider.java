/*
 * Provides a toolbar action view. The constructor keeps the context and builds a
 * MenuActionHandler. onCreateActionView inflates the more-button layout, applies icon if one is
 * set, and registers this provider as the click listener. onClick then forwards each tap to the
 * handler. icon is read only during inflation, so it must be assigned before the view is created.
 */
package com.meituan.android.commonmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.commonmenu.common.MenuActionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.commonmenu.CommonMenuIds;
import com.sankuai.android.commonmenu.CommonMenuLayouts;

public class CommonMenuActionProvider extends ActionProvider implements View.OnClickListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ImageView moreButton;
    public Drawable icon;
    public MenuActionHandler menuHandler;

    @Keep
    public CommonMenuActionProvider(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14158506)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14158506);
            return;
        }
        this.context = context;
        menuHandler = new MenuActionHandler(context);
    }

    @Override
    public View onCreateActionView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8966206)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8966206);
        }
        // The layout is inflated with a null parent, so the root layout params from the XML are
        // not applied and the view is returned unattached.
        View customView = LayoutInflater.from(context).inflate(CommonMenuLayouts.commonmenu_more_layout, null);
        // moreButton is replaced on each call and always refers to the most recently created view.
        moreButton = (ImageView) customView.findViewById(CommonMenuIds.commonmenu_more_btn);
        // When icon is null, the image the layout itself defines is kept.
        if (null != icon) {
            moreButton.setImageDrawable(icon);
        }
        moreButton.setOnClickListener(this);
        return customView;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13884733)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13884733);
            return;
        }
        // This check covers a patched constructor that returned early and left menuHandler null;
        // in that case taps are ignored.
        if (null != menuHandler) {
            menuHandler.handleClick(view);
        }
    }
}
