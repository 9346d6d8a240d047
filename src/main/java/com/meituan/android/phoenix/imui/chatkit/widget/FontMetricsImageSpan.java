/*
 * Reports an inline image's width from its drawable while taking the line's vertical metrics from
 * the text font, so the image does not change the line height. getSize first asks PatchProxy
 * whether a replacement is registered under changeQuickRedirect; if so, it returns that result and
 * skips its own body.
 */
package com.meituan.android.phoenix.imui.chatkit.widget;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FontMetricsImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FontMetricsImageSpan(Drawable d) {
        super(d);
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 603491)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 603491);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Object[] objArr = {paint, text, new Integer(start), new Integer(end), fm};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13481934)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13481934)).intValue();
        }
        // The drawable's bounds must be set before layout. A drawable with empty bounds gives a
        // width of zero.
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // fm is null when the caller wants only the width. Otherwise all four values are copied
        // from the paint's own metrics, so the drawable's height never affects ascent or descent.
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fontMetricsInt);
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        // The width is the right edge of the bounds, not their width. Bounds of (0, 0, 48, 48)
        // give 48, but (8, 0, 48, 48) also give 48, because the left offset is counted.
        return rect.right;
    }
}
