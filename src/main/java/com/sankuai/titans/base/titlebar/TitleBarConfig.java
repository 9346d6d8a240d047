/*
 * Holds the mutable styling values for one title bar element. TitleBarElementBuilder.createItem
 * writes an element's font, colours, images, background image and padding into it, and
 * buildElement reads them back to style the view. clone makes a shallow copy, so the images array
 * stays shared with the source.
 */
package com.sankuai.titans.base.titlebar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.base.TitansRuntime;

public class TitleBarConfig implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String badgeText;
    public int backgroundColor;
    public String defaultText;
    public String[] images;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public String text;
    public int textColor;
    public int textSize;
    public int type;

    public TitleBarConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15398218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15398218);
        } else {
            // backgroundColor -1 means no colour is set, and buildElement applies the colour only
            // when it differs from -1.
            this.backgroundColor = -1;
        }
    }

    @Override
    public Object clone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4730026)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4730026);
        }
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            TitansRuntime.getServices().getLogger().error("DynamicTitleParser", "clone", e);
            return new TitleBarConfig();
        }
    }
}
