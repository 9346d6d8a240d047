/*
 * Picks the row layout for a view type and inflates it into an AttrViewHolder; one shared instance
 * serves the whole list.
 */
package com.meituan.android.uitool.biz.attr.dialog.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.android.uitool.biz.attr.dialog.mode.PxeBaseAttr;
import com.meituan.android.uitool.library.LayoutIdRes;

/**
 * Makes the row holder for each view type of the attribute list.
 */
public class ViewHolderFactory {
    public static final ViewHolderFactory instance = new ViewHolderFactory();

    public static ViewHolderFactory getInstance() {
        return instance;
    }

    public AttrViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // TYPE_TITLE picks the title layout; every other view type, TYPE_TEXT included, gets the
        // item layout.
        int layout = viewType == PxeBaseAttr.TYPE_TITLE ? LayoutIdRes.pxe_attr_dialog_title : LayoutIdRes.pxe_attr_dialog_item;
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so its layout params apply.
        return new AttrViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }
}
