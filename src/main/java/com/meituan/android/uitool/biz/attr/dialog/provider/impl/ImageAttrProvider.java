/*
 * Lists an ImageView's rows under an "ImageView" title: its scale type and, when it shows a
 * drawable, that drawable's intrinsic size as "WxHpx".
 */
package com.meituan.android.uitool.biz.attr.dialog.provider.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.android.uitool.biz.attr.dialog.mode.PxeBaseAttr;
import com.meituan.android.uitool.biz.attr.dialog.provider.AttrProvider;
import com.meituan.android.uitool.helper.mode.ViewNode;

import java.util.ArrayList;
import java.util.List;

/**
 * An image view's scale type and the size of the image it shows.
 */
public class ImageAttrProvider implements AttrProvider {
    @Override
    public List<PxeBaseAttr> getAttrs(ViewNode node) {
        // The cast requires the node's view to be an ImageView; any other view throws
        // ClassCastException here.
        ImageView view = (ImageView) node.getView();
        List<PxeBaseAttr> attrs = new ArrayList<>();
        attrs.add(PxeBaseAttr.title("ImageView"));
        attrs.add(PxeBaseAttr.text("ScaleType", view.getScaleType()));
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            // This is the drawable's own size, not the view's, for example "120x80px". A drawable
            // with no intrinsic size reports -1, which gives "-1x-1px".
            attrs.add(PxeBaseAttr.text("ImageSize", drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight() + "px"));
        }
        return attrs;
    }
}
