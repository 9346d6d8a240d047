/*
 * Draws a check mark as two stroked lines spanning the whole view. The constructor reads line
 * width and color from the XML attributes first and then builds the paint, and that order matters
 * because initPaint uses the fields initAttributes fills in. After that, setRightMarkColor
 * recolors the existing paint and redraws.
 */
package com.meituan.android.barcodecashier.widget.rightmark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.barcodecashier.AppColors;
import com.meituan.android.barcodecashier.StyleResources;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RightMarkView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int lineWidth;
    public Paint paint;
    public int rightColor;

    public RightMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15290227)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15290227);
            return;
        }
        initAttributes(context, attrs);
        initPaint();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13402393)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13402393);
            return;
        }
        // Reads the right_mark_view styled attributes; the TypedArray is recycled once both values
        // are taken.
        TypedArray attr = context.obtainStyledAttributes(attrs, StyleResources.right_mark_view);
        try {
            // TypedArray throws UnsupportedOperationException when the attribute is present but
            // not a dimension, so both that case and a missing attribute end at 5 pixels.
            this.lineWidth = attr.getDimensionPixelSize(StyleResources.right_mark_view_line_size, 5);
        } catch (UnsupportedOperationException e) {
            this.lineWidth = 5;
        }
        // A result of 0 here means no color was given, and initPaint replaces it.
        this.rightColor = attr.getColor(StyleResources.right_mark_view_right_color, 0);
        attr.recycle();
    }

    public final void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11277219)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11277219);
            return;
        }
        this.paint = new Paint();
        // An explicit fully transparent color is also 0, so it too falls back to the resource
        // color.
        if (this.rightColor == 0) {
            this.rightColor = getResources().getColor(AppColors.barcode__conch_bg);
        }
        this.paint.setColor(rightColor);
        this.paint.setStrokeWidth(lineWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 13034898)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 13034898);
            return;
        }
        super.onDraw(canvas);
        // For a 100 by 60 view the mark runs from (0,30) down to (50,60) and then up to (100,0).
        float rightHeight = this.getHeight() / 2.0F;
        float rightWidth = this.getWidth() / 2.0F;
        float maxHeight = (float) this.getHeight();
        float maxWidth = (float) this.getWidth();
        canvas.drawLine(0, rightHeight, rightWidth, maxHeight, this.paint);
        canvas.drawLine(rightWidth, maxHeight, maxWidth, 0, this.paint);
    }

    public void setRightMarkColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 3503373)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 3503373);
            return;
        }
        // Only the paint changes; rightColor keeps the value chosen at construction.
        this.paint.setColor(color);
        this.invalidate();
    }
}
