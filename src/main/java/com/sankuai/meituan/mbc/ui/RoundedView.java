/*
 * An ImageView whose whole drawing, background included, is clipped to a rounded rectangle, with
 * an optional stroke drawn on top after the clip is lifted. Each setter invalidates the view, so
 * the next draw uses the new radius or border.
 */
package com.sankuai.meituan.mbc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角背景图：内容按圆角裁剪，可带描边
 */
public class RoundedView extends ImageView {
    public float radius;
    public boolean hasBorder;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundedView(Context context) {
        this(context, null);
    }

    public RoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
        invalidate();
    }

    public void setBorder(float width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are reset on every draw because the border step below insets this same rect.
        bounds.set(0, 0, getWidth(), getHeight());
        int save = canvas.save();
        // A radius of 0 or less draws without clipping.
        if (radius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
        // Restoring before the border keeps the stroke out of the clip, so its outer half is not
        // cut at the corners.
        canvas.restoreToCount(save);
        if (hasBorder && borderPaint.getStrokeWidth() > 0) {
            // Insets by half the stroke so the stroke lies inside the view: a 4 px stroke on a 100
            // px view is centred on the 2 to 98 rect.
            float half = borderPaint.getStrokeWidth() / 2;
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
