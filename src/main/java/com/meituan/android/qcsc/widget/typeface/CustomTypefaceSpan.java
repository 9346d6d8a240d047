/*
 * Provides a text span that draws and measures its range with a given Typeface object rather than
 * a family name. Both paint callbacks hand the stored typeface to applyTypeface, which sets it on
 * the paint and fakes any bold or italic that the paint's previous typeface had but the new one
 * lacks.
 */
package com.meituan.android.qcsc.widget.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomTypefaceSpan extends TypefaceSpan {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This must be non-null by the time a paint callback runs, because applyTypeface reads its
     * style.
     */
    public Typeface typeface;

    /**
     * family is handed to TypefaceSpan, but the overrides here never call super, so only type
     * affects the paint.
     */
    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);

        if (PatchProxy.isSupport(new Object[]{family, type}, this, changeQuickRedirect, 15071717)) {
            PatchProxy.accessDispatch(new Object[]{family, type}, this, changeQuickRedirect, 15071717);
            return;
        }
        typeface = type;

    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (PatchProxy.isSupport(new Object[]{paint}, this, changeQuickRedirect, 13835631)) {
            PatchProxy.accessDispatch(new Object[]{paint}, this, changeQuickRedirect, 13835631);
            return;
        }
        applyTypeface(paint, typeface);
    }

    /**
     * Applying the same change while measuring keeps the measured widths in line with the drawn
     * text.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        if (PatchProxy.isSupport(new Object[]{paint}, this, changeQuickRedirect, 6643873)) {
            PatchProxy.accessDispatch(new Object[]{paint}, this, changeQuickRedirect, 6643873);
            return;
        }
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        if (PatchProxy.isSupport(new Object[]{paint, tf}, null, changeQuickRedirect, 14668823)) {
            PatchProxy.accessDispatch(new Object[]{paint, tf}, null, changeQuickRedirect, 14668823);
            return;
        } else {
            int oldStyle;
            Typeface old = paint.getTypeface();
            // A paint with no typeface is treated as normal style, so nothing is faked for it.
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Styles the old typeface had but the new one lacks are faked on the paint
            int fake = oldStyle & ~tf.getStyle();
            // Example: a BOLD_ITALIC paint (style 3) given a NORMAL tf (style 0) gives fake = 3 &
            // ~0 = 3, so bold is faked and the text is skewed by -0.25. A BOLD paint given a BOLD
            // tf gives 1 & ~1 = 0, so nothing is faked.
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

}
