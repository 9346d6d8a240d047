/*
 * Restyles a page title as the pager scrolls, fading its text color and scaling its text size by
 * the scroll offset. Color changes only once colorEvaluator is set, as setColorRange does, and
 * size changes only once both sizes are above zero; sizeDelta is never derived here, so the caller
 * must set it alongside them.
 */
package com.meituan.android.barcodecashier.widget.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.meituan.android.barcodecashier.utils.ColorInterpolator;
import com.meituan.android.barcodecashier.widget.indicator.IndicatorView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextTransition  implements IndicatorView.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float selectedSize;
    public float unselectedSize;
    public float sizeDelta;
    public boolean pixelUnits;
    public ColorInterpolator colorEvaluator;

    public TextTransition(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1882754)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1882754);
            return;
        }
        // Negative values mark the sizes as unset, which keeps onPageScrolled from touching the
        // text size.
        this.selectedSize = -1.0F;
        this.unselectedSize = -1.0F;
        this.sizeDelta = -1.0F;
        this.pixelUnits = false;
    }

    @Override
    public void onPageScrolled(View view, int position, float offset) {
        if (PatchProxy.isSupport(new Object[]{view, position, offset}, this, changeQuickRedirect, 11048560)) {
            PatchProxy.accessDispatch(new Object[]{view, position, offset}, this, changeQuickRedirect, 11048560);
            return;
        }
        TextView textView = this.getTitleView(view, position);
        if (this.colorEvaluator != null) {
            // The offset is scaled to the interpolator's 100 steps, so an offset of 0.35 asks for
            // step 35.
            textView.setTextColor(this.colorEvaluator.interpolate((int)(offset * 100.0F)));
        }

        if (this.unselectedSize > 0.0F && this.selectedSize > 0.0F) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX; otherwise setTextSize(float) takes scaled
            // pixels. With unselectedSize 14, sizeDelta 4 and offset 0.5 the size becomes 16.
            if (this.pixelUnits) {
                textView.setTextSize(0, this.unselectedSize + this.sizeDelta * offset);
            } else {
                textView.setTextSize(this.unselectedSize + this.sizeDelta * offset);
            }
        }

    }

    /**
     * Casts the whole page view, so it must be a TextView unless a subclass overrides this to find
     * the title inside it.
     */
    public TextView getTitleView(View view, int position) {
        return (TextView)view;
    }

    /**
     * Builds a 100-step interpolator to match the scaling in onPageScrolled and returns this so
     * calls can be chained.
     */
    public final TextTransition setColorRange(int sourceTextColorStart ,int destTextColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(sourceTextColorStart), new Integer(destTextColor)}, this, changeQuickRedirect, 11966205)) {
            return (TextTransition)PatchProxy.accessDispatch(new Object[]{new Integer(sourceTextColorStart), new Integer(destTextColor)}, this, changeQuickRedirect, 11966205);
        } else {
            this.colorEvaluator = new ColorInterpolator(destTextColor, sourceTextColorStart, 100);
            return this;
        }
    }
}
