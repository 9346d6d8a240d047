/*
 * Lists a TextView's rows under a "TextView" title: its text, its size in sp, its current text
 * colour in hex and its maximum line count.
 */
package com.meituan.android.uitool.biz.attr.dialog.provider.impl;

import android.widget.TextView;

import com.meituan.android.uitool.biz.attr.dialog.mode.PxeBaseAttr;
import com.meituan.android.uitool.biz.attr.dialog.provider.AttrProvider;
import com.meituan.android.uitool.helper.mode.ViewNode;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.ViewInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view's text, size, colour and lines.
 */
public class TextAttrProvider implements AttrProvider {
    @Override
    public List<PxeBaseAttr> getAttrs(ViewNode node) {
        // The cast requires the node's view to be a TextView; any other view throws
        // ClassCastException here.
        TextView view = (TextView) node.getView();
        List<PxeBaseAttr> attrs = new ArrayList<>();
        attrs.add(PxeBaseAttr.title("TextView"));
        attrs.add(PxeBaseAttr.text("Text", view.getText()));
        // getTextSize reports pixels, so DisplayUtils turns it into a rounded sp figure before
        // "sp" is appended.
        attrs.add(PxeBaseAttr.text("TextSize", DisplayUtils.pxToSpRounded(view.getTextSize()) + "sp"));
        // getCurrentTextColor gives the colour for the view's present state, not its whole colour
        // state list.
        attrs.add(PxeBaseAttr.text("TextColor", ViewInfoUtils.toHexColorString(view.getCurrentTextColor())));
        // getMaxLines returns -1 when the maximum was not set as a number of lines.
        attrs.add(PxeBaseAttr.text("MaxLines", view.getMaxLines()));
        return attrs;
    }
}
