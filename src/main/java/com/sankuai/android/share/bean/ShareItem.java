/*
 * Plain holder for one share target: a numeric type, a display name, optional text, an icon
 * drawable and a sort order. It is not Parcelable. Only the three-argument constructor sets type,
 * sortOrder and name; text comes from setText and icon from direct assignment to the public field.
 */
package com.sankuai.android.share.bean;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * transient matters only to serializers that honor it; the Drawable is still held as a strong
     * reference.
     */
    public transient Drawable icon;
    public String name;
    public String text;
    public int type;

    public transient int sortOrder;

    public ShareItem(int type, int sortOrder, String name) {
        Object[] objArr = new Object[]{Integer.valueOf(type), Integer.valueOf(sortOrder), name};
        ChangeQuickRedirect changeQuickRedirect = ShareItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9340681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9340681);
            return;
        }
        this.type = type;
        this.sortOrder = sortOrder;
        this.name = name;
    }

    /**
     * Leaves type and sortOrder at 0 and every reference field null.
     */
    public ShareItem() {
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getName() {
        return this.name;
    }

    public String getText() {
        return this.text;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getType() {
        return this.type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
