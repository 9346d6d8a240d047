/*
 * Title bar variant that inflates its layout into a given container, then binds the shared back
 * and right-button views plus a title text, icon and container. The constructor inflates and binds
 * in one step, and setTitleText depends on that binding having run.
 */
package com.meituan.android.phoenix.imui.chatkit.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NormalTitleBar extends TitleBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleText;
    public ImageView titleIcon;
    public View titleContainer;

    public NormalTitleBar(Context context, ViewGroup viewContainer) {
        Object[] args = {context, viewContainer};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3491543)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3491543);
            return;
        }

        // With attachToRoot true, inflate returns viewContainer itself, so the lookups below
        // search the whole container rather than only the new layout.
        View parent = LayoutInflater.from(context).inflate(R.layout.new_titlebar_normal, viewContainer, true);
        bindNormalViews(parent);
    }

    public void bindNormalViews(View parent) {
        Object[] args = {parent};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1225169)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1225169);
            return;
        }

        // The base binding runs first, so the stubbed back and right-button views are inflated
        // before the title views are looked up.
        bindViews(parent);
        titleText = (TextView) parent.findViewById(R.id.tv_title);
        titleContainer = parent.findViewById(R.id.title_container);
        titleIcon = (ImageView) parent.findViewById(R.id.im_title_icon);
    }

    public void setTitleText(String title) {
        Object[] args = {title};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4063457)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4063457);
            return;
        }

        // titleText is set only by bindNormalViews, which the constructor runs before this can be
        // called.
        titleText.setText(title);
    }
}
