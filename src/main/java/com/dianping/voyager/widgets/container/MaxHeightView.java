/*
 * A FrameLayout that limits its measured height to a pixel cap held in maxHeight. Both
 * constructors start from a ratio of 0.6 and no fixed height, and the attribute constructor then
 * reads both values from XML. updateMaxHeight turns them into the cap, and onMeasure applies it to
 * every incoming height spec.
 */
package com.dianping.voyager.widgets.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dianping.util.DpUtils;
import com.dianping.voyager.StyleableAttrs;

public class MaxHeightView extends FrameLayout {

    public float heightRatio;
    public float maxHeight;

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        heightRatio = 0.6f;
        maxHeight = 0f;

        loadAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context) {
        super(context);
        heightRatio = 0.6f;
        maxHeight = 0f;

        updateMaxHeight();
    }

    // Caps the maximum height at the given ratio of the screen height
    public final void updateMaxHeight() {
        // With a 2000px screen and ratio 0.6 the cap is 1200px. A zero or negative maxHeight takes
        // that value outright, while an XML height of 800px stays at min(800, 1200) = 800. Calling
        // this again never raises a positive maxHeight.
        if (this.maxHeight <= 0) {
            maxHeight = DpUtils.getScreenHeightPixels(getContext()) * heightRatio;
        } else {
            maxHeight = Math.min(maxHeight, DpUtils.getScreenHeightPixels(getContext()) * heightRatio);
        }
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.MaxHeightView);
        if (array == null) {
            return;
        }
        try {
            // The defaults match the constructor values, so a missing height attribute leaves the
            // screen-ratio cap in effect.
            heightRatio = array.getFloat(StyleableAttrs.MaxHeightView_mhv_HeightRatio, 0.6f);
            maxHeight = array.getDimension(StyleableAttrs.MaxHeightView_mhv_HeightDimen, 0f);
        } finally {
            array.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All three modes clamp the same way and keep the original mode, so an EXACTLY spec of
        // 1500px becomes EXACTLY 1200px under a 1200px cap. A fractional cap is truncated to whole
        // pixels.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            size = size <= maxHeight ? size : (int) maxHeight;
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            size = size <= maxHeight ? size : (int) maxHeight;
        }
        if (mode == MeasureSpec.AT_MOST) {
            size = size <= maxHeight ? size : (int) maxHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
    }
}
