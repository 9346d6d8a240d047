/*
 * A text span that draws and measures its range with a given Typeface object rather than a font
 * family name. Both span callbacks go through applyTypeface. It swaps the paint's typeface and
 * fakes bold or italic when the old typeface had a style the new one lacks. createSpannableString
 * wraps a whole string in one such span. Each method first asks PatchProxy whether a redirect is
 * registered under changeQuickRedirect for its numeric id; if so, the call is handed over and the
 * method's own body is skipped.
 */
package com.meituan.mmp.lib.api.input.textarea;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomTypefaceSpan extends TypefaceSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        // The family name given to the superclass is not used for drawing here, since both
        // callbacks apply the typeface field directly.
        super("");
        ChangeQuickRedirect changeQuickRedirect = CustomTypefaceSpan.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{typeface}, this, changeQuickRedirect, 16220945)) {
            PatchProxy.accessDispatch(new Object[]{typeface}, this, changeQuickRedirect, 16220945);
        } else {
            this.typeface = typeface;
        }
    }

    public static void applyTypeface(Paint paint, Typeface typeface) {
        ChangeQuickRedirect changeQuickRedirect = CustomTypefaceSpan.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paint, typeface}, null, changeQuickRedirect, 13759230)) {
            PatchProxy.accessDispatch(new Object[]{paint, typeface}, null, changeQuickRedirect, 13759230);
            return;
        }
        Typeface oldTypeface = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked for it.
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // Styles the old typeface had but the new one lacks are faked on the paint
        int need = ~typeface.getStyle() & oldStyle;
        // Bit 1 is bold and bit 2 is italic. For example, old style 3 (bold italic) and new style
        // 0 give need 3, so both fakes apply; old style 1 with new style 1 gives need 0 and
        // nothing is faked.
        if ((need & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((need & 2) != 0) {
            // A negative skew slants glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }
        // The old typeface must be read before this replacement, or the missing styles could not
        // be worked out.
        paint.setTypeface(typeface);
    }

    public static SpannableString createSpannableString(Typeface typeface, String str) {
        ChangeQuickRedirect changeQuickRedirect = CustomTypefaceSpan.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{typeface, str}, null, changeQuickRedirect, 11984170)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{typeface, str}, null, changeQuickRedirect, 11984170);
        }
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(typeface);
        SpannableString ss = new SpannableString(str);
        // The span covers the whole string; inclusive-exclusive means text inserted at its start
        // joins the span and text appended at its end does not.
        ss.setSpan(customTypefaceSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Drawing and measuring apply the same typeface, so measured widths match the drawn glyphs.
     */
    @Override // android.text.style.CharacterStyle, android.text.style.TypefaceSpan, android.text.style.MetricAffectingSpan
    public void updateDrawState(TextPaint textPaint) {
        ChangeQuickRedirect changeQuickRedirect = CustomTypefaceSpan.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{textPaint}, this, changeQuickRedirect, 5589359)) {
            PatchProxy.accessDispatch(new Object[]{textPaint}, this, changeQuickRedirect, 5589359);
        } else {
            applyTypeface(textPaint, this.typeface);
        }
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint textPaint) {
        ChangeQuickRedirect changeQuickRedirect = CustomTypefaceSpan.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{textPaint}, this, changeQuickRedirect, 16221040)) {
            PatchProxy.accessDispatch(new Object[]{textPaint}, this, changeQuickRedirect, 16221040);
        } else {
            applyTypeface(textPaint, this.typeface);
        }
    }
}
