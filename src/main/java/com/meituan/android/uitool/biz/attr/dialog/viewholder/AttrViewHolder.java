/*
 * Holds the name and value TextViews of one attribute row and fills them from a PxeBaseAttr; a
 * null row blanks both.
 */
package com.meituan.android.uitool.biz.attr.dialog.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.uitool.biz.attr.dialog.mode.PxeBaseAttr;
import com.meituan.android.uitool.library.ViewIdRes;

/**
 * Shows one attribute row: its name, and its value where the row has one.
 */
public class AttrViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView valueView;

    public AttrViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(ViewIdRes.attrName);
        // A row layout without a value view leaves this null, and bind checks for that before
        // writing.
        valueView = (TextView) itemView.findViewById(ViewIdRes.attrValue);
    }

    public void bind(PxeBaseAttr attr) {
        nameView.setText(attr == null ? "" : attr.name);
        if (valueView != null) {
            valueView.setText(attr == null ? "" : attr.value);
        }
    }
}
