/*
 * Draws an image clipped to a rounded rectangle. The background paint fills the rounded rectangle
 * on an offscreen layer, and the image is drawn into a second layer whose paint uses SRC_IN.
 * Restoring that layer keeps only the image pixels that land on the fill. onLayout keeps the
 * rectangle sized to the view, and initPaint sets up both paints once during construction; the
 * setters change colour or radius and ask for a redraw.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundCornerImageView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty until the first onLayout, so any draw before layout uses empty layer bounds and shows
     * nothing.
     */
    private RectF rect = new RectF();
    private Paint maskPaint = new Paint();
    private Paint bgPaint = new Paint();
    private float radius = 2f;
    /**
     * Defaults to opaque, so without a color the rounded rectangle still lets the clipped image show.
     */
    private int bgColor = Color.WHITE;

    public RoundCornerImageView(Context context) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d71e6676d3efa9bf8042349fed59234b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d71e6676d3efa9bf8042349fed59234b", new Class[]{Context.class}, Void.TYPE);
        } else {
            initPaint();
        }
    }

    public RoundCornerImageView(Context context, @ColorInt int bgColor) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context, bgColor}, this, changeQuickRedirect, false, "72d43e355f4ba2f54d8933b3bdd2004a", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(bgColor)}, this, changeQuickRedirect, false, "72d43e355f4ba2f54d8933b3bdd2004a", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.bgColor = 0;
        this.bgColor = bgColor;
        initPaint();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "16362cbd8a75fa0621a1703a799349a8", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "16362cbd8a75fa0621a1703a799349a8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initPaint();
        }
    }

    /**
     * Must run once per instance because it converts radius from dp to pixels in place; a second
     * call would convert the pixel value again.
     */
    private void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cf181779d24e7fce562d4378b2bc4e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cf181779d24e7fce562d4378b2bc4e3", new Class[0], Void.TYPE);
            return;
        }
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps a source pixel only where the destination has alpha and scales it by that
        // alpha, which turns the rounded fill into a clip.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bgPaint.setAntiAlias(true);
        // This colour's alpha sets how much image shows: an opaque colour shows it fully inside
        // the curve, while a fully transparent colour such as 0 hides it everywhere.
        bgPaint.setColor(bgColor);
        radius = DisplayUtils.dp2px(radius);

    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "3dcc83d922faf7cb9ac9e04ca4eb2c73", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "3dcc83d922faf7cb9ac9e04ca4eb2c73", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // The first layer takes the rounded background; the second, with the same bounds, collects
        // the image so it is composited as one unit. Any exception from these calls is caught and
        // dropped.
        try {
            canvas.saveLayer(rect, bgPaint, Canvas.ALL_SAVE_FLAG);
            //画背景
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
            //Draw the mask
            canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
            //Draw the image
            super.draw(canvas);
            // Composites the image layer through maskPaint onto the background layer: at a corner
            // pixel outside the curve the destination alpha is 0, so that image pixel is
            // discarded.
            canvas.restore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "713a3a06d33b9524d3f1fb1513ff6766", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "713a3a06d33b9524d3f1fb1513ff6766", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // View-local coordinates, because the canvas given to draw is already at the view's
        // origin; a 100x40 view gets rect 0,0,100,40.
        rect.set(0, 0, w, h);
    }


    /**
     * 设置背景颜色
     */
    public void setBgColor(@ColorInt int bgColor) {
        if (PatchProxy.isSupport(new Object[]{bgColor}, this, changeQuickRedirect, false, "021221e3a29f095553bc02009bbd341f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, "021221e3a29f095553bc02009bbd341f", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.bgColor = bgColor;
        // draw reads the colour only from bgPaint, so the paint is updated as well as the field.
        bgPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * 设置矩形的圆角大小
     */
    public void setRectRadius(float radiusDp) {
        if (PatchProxy.isSupport(new Object[]{new Float(radiusDp)}, this, changeQuickRedirect, false, "370ea52abf24dcfb0b8b8c2008690d2f", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(radiusDp)}, this, changeQuickRedirect, false, "370ea52abf24dcfb0b8b8c2008690d2f", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // Converts here directly rather than via initPaint, so the stored pixel value is not
        // converted twice.
        radius = DisplayUtils.dp2px(radiusDp);
        invalidate();
    }

}
