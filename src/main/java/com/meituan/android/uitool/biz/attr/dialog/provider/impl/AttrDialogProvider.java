/*
 * Builds the attribute rows for a picked view. It starts with a "View" title, then class, hex id,
 * resource entry name, width, height, left and top from the node's bounds, the four paddings and
 * alpha. A Background row follows only when the background is a ColorDrawable. Then it asks
 * ProviderFactory for a provider matching the view and appends whatever rows that provider
 * returns; when it gets null, only the common rows are listed.
 */
package com.meituan.android.uitool.biz.attr.dialog.provider.impl;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.meituan.android.uitool.biz.attr.dialog.mode.PxeBaseAttr;
import com.meituan.android.uitool.biz.attr.dialog.provider.AttrProvider;
import com.meituan.android.uitool.helper.mode.ViewNode;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.ProviderFactory;
import com.meituan.android.uitool.utils.ViewInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes every view has (class, id, size, place, padding, alpha, background), then those
 * of its kind (text or image), from the kind's provider.
 */
public class AttrDialogProvider implements AttrProvider {
    @Override
    public List<PxeBaseAttr> getAttrs(ViewNode node) {
        List<PxeBaseAttr> attrs = new ArrayList<>();
        View view = node.getView();
        attrs.add(PxeBaseAttr.title("View"));
        attrs.add(PxeBaseAttr.text("Class", view.getClass().getName()));
        attrs.add(PxeBaseAttr.text("Id", ViewInfoUtils.getViewIdHex(view)));
        attrs.add(PxeBaseAttr.text("ResName", ViewInfoUtils.getResourceEntryName(view.getId())));
        attrs.add(PxeBaseAttr.text("Width", DisplayUtils.formatDp(view.getWidth(), true)));
        attrs.add(PxeBaseAttr.text("Height", DisplayUtils.formatDp(view.getHeight(), true)));
        // Left and Top come from the node's bounds, not from the view's getLeft/getTop, which are
        // relative to its parent.
        attrs.add(PxeBaseAttr.text("Left", DisplayUtils.formatDp(node.getBounds().left, true)));
        attrs.add(PxeBaseAttr.text("Top", DisplayUtils.formatDp(node.getBounds().top, true)));
        // The four paddings are joined in the order left, top, right, bottom, separated by commas;
        // each is formatted with the flag false, where the sizes above pass true.
        attrs.add(PxeBaseAttr.text("Padding", DisplayUtils.formatDp(view.getPaddingLeft(), false) + ","
                + DisplayUtils.formatDp(view.getPaddingTop(), false) + "," + DisplayUtils.formatDp(view.getPaddingRight(), false)
                + "," + DisplayUtils.formatDp(view.getPaddingBottom(), false)));
        attrs.add(PxeBaseAttr.text("Alpha", view.getAlpha()));
        // Only a ColorDrawable gives a single colour, so any other background, or no background at
        // all, adds no Background row.
        if (view.getBackground() instanceof ColorDrawable) {
            attrs.add(PxeBaseAttr.text("Background", ViewInfoUtils.toHexColorString(((ColorDrawable) view.getBackground()).getColor())));
        }
        // Rows for the view's own kind come after the common ones; a null provider adds none.
        AttrProvider kind = ProviderFactory.createProvider(view);
        if (kind != null) {
            attrs.addAll(kind.getAttrs(node));
        }
        return attrs;
    }
}
