/*
 * Draws a rounded rectangle behind a TextView's text, either filled or outlined in one paint
 * color. The constructor prepares one Paint and one RectF, which are reused on every draw. onDraw
 * sizes the rectangle to the measured view and paints it before the text, and the setters change
 * the paint or the radius. Most methods first ask PatchProxy.isSupport and pass the call to
 * PatchProxy.accessDispatch when it answers true.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;

@SuppressLint("AppCompatCustomView")
@Keep
public class RoundCornerTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Paint mPaint;
    public RectF mRectF;
    /**
     * Radius in pixels, used for both the x and the y corner radius.
     */
    public int corner;

    /**
     * Only the XML-inflation constructor exists. The default radius and color come from resources,
     * and the paint starts in Paint's default FILL style.
     */
    public RoundCornerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4130729)) {
            mPaint = new Paint();
            mRectF = new RectF();
            corner = getContext().getResources().getDimensionPixelSize(DimenRes.custom_text_conner);
            mPaint.setColor(getContext().getResources().getColor(ColorRes2.color_0A70F5));
            mPaint.setAntiAlias(true);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4130729);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 15010053)) {
            // The rectangle spans the whole measured view from the origin. It is drawn before
            // super.onDraw so the text lies on top.
            mRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(mRectF, corner, corner, mPaint); //是画圆角的关键
            super.onDraw(canvas);
        } else {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 15010053);
        }
    }

    public void setColor(String color) {
        if (!PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 3028603)) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything it cannot parse.
            mPaint.setColor(Color.parseColor(color));
            invalidate();
        } else {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 3028603);
        }
    }

    /**
     * The stroke width comes from a dimension resource. Switching back to FILL keeps the old
     * stroke width, which the fill style ignores.
     */
    public void setStroke(boolean isStroke) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(isStroke ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2155510)) {
            if (isStroke) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(DimenRes.custom_stroke_text_width));
            } else {
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPaint.setAntiAlias(true);
            invalidate();
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(isStroke ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2155510);
        }
    }


    public void setColor(int color) {
        if (!PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 6283891)) {
            mPaint.setColor(color);
            invalidate();
        } else {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 6283891);
        }
    }

    /**
     * Takes dp and stores pixels through DensityUtils.dp2px. Unlike the color setters it does not
     * call invalidate, so the new radius appears at the next redraw.
     */
    public void setCorner(int corner) {
        if (!PatchProxy.isSupport(new Object[]{corner}, this, changeQuickRedirect, 836810)) {
            this.corner = DensityUtils.dp2px(getContext(), corner);
        } else {
            PatchProxy.accessDispatch(new Object[]{corner}, this, changeQuickRedirect, 836810);
        }
    }
}
