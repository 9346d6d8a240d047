/*
 * Draws a ring-shaped progress indicator: a progress arc sweeps clockwise from the top, and the
 * rest of the ring is drawn in a background color. onMeasure fits a circle into the smaller side
 * of the view and insets it by the padding. It stores the centre and the arc bounds, which onDraw
 * uses after moving the canvas origin to that centre. setProgress stores a fraction and asks for a
 * redraw, and the color setters rebuild the stroke paints. Values above 1 switch to a complete
 * state that draws a full ring with no background. Each non-trivial method first hands the call to
 * an installed patch redirect, if one is present, and then skips its own body.
 */
package com.meituan.phoenix.review.imagepicker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircularProgressBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int progressBackgroundColor;
    private int progressColor;
    /**
     * Only assigned in the constructor, to Gravity.CENTER, so onMeasure always takes the centering
     * branch of both switches.
     */
    private final int gravity;
    /**
     * True only while the constructor runs; setProgress skips invalidate() while it is set.
     */
    private boolean initializing = true;
    private Paint backgroundPaint = new Paint();
    private Paint progressPaint;
    /**
     * Both defaults are replaced in the constructor: strokeWidth becomes 5dp in pixels and padding
     * twice that, e.g. 10 px and 20 px at density 2.
     */
    private int strokeWidth = 10;
    private int padding = 20;
    /**
     * radius, centerX, centerY and arcBounds are computed in onMeasure and read in onDraw;
     * arcBounds is a square centred on the origin because onDraw translates the canvas first.
     */
    private float radius;
    private float centerX;
    private float centerY;
    private final RectF arcBounds = new RectF();
    /**
     * Fraction of the ring to fill, where 1 is a full circle; values above 1 also set complete.
     */
    private float progress;
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * When true, onDraw paints a full 360-degree progress ring and skips the background arc.
     */
    private boolean complete = false;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The color setters build both paints with the default stroke width of 10; the init calls
        // below rebuild them so they pick up the density-based width.
        setProgressColor(Color.rgb(50, 185, 170));
        setProgressBackgroundColor(Color.WHITE);
        this.gravity = Gravity.CENTER;
        // The cast truncates, e.g. density 2.75 gives 5 * 2.75 = 13.75, stored as 13 px.
        strokeWidth = (int) (5 * context.getResources().getDisplayMetrics().density);
        padding = strokeWidth * 2;
        initBackgroundPaint();
        initProgressPaint();
        initializing = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 30328, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 30328, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // Moves the origin to the circle centre so that arcBounds, centred on (0,0), lands in
        // place.
        canvas.translate(centerX, centerY);
        float rotation = getCurrentRotation();
        //draw background only if no complete
        if (!complete) {
            // Angle 270 is the top of the circle, and the negative sweep runs counterclockwise
            // over the part not yet filled; at progress 0.25 the rotation is 90, so this arc
            // sweeps -270 degrees.
            canvas.drawArc(arcBounds, 270, -(360 - rotation), false, backgroundPaint);
        }
        // Sweeps clockwise from the top by rotation degrees, e.g. 90 reaches the right side, so
        // together with the background arc it closes the ring.
        canvas.drawArc(arcBounds, 270, complete ? 360 : rotation, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 30329, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 30329, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The ring uses the smaller side so it stays circular in a non-square view, while the
        // measured size keeps the full width and height.
        int size = Math.min(width, height);
        setMeasuredDimension(width, height);
        float halfWidth = size * 0.5f;
        // Example: a 300x200 view at density 2 gives size 200, halfWidth 100, padding 20 and
        // radius 80.
        radius = halfWidth - padding;
        arcBounds.set(-radius, -radius, radius, radius);
        // Leftover space along the longer side, which the gravity switches share out; in the
        // example it is 100 horizontally and 0 vertically.
        final int extraX = width - size;
        final int extraY = height - size;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                offsetX = 0;
                break;
            case Gravity.RIGHT:
                offsetX = extraX;
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                offsetX = extraX / 2;
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                offsetY = 0;
                break;
            case Gravity.BOTTOM:
                offsetY = extraY;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                offsetY = extraY / 2;
                break;
        }
        // halfWidth is the centre inside the square, shifted by the offsets; the example gives
        // offsetX 50, centerX 150 and centerY 100.
        centerX = halfWidth + offsetX;
        centerY = halfWidth + offsetY;
    }

    private float getCurrentRotation() {
        // Maps progress to degrees, e.g. 0.5 gives 180.
        return 360 * this.progress;
    }

    private void initBackgroundPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30330, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30330, new Class[0], Void.TYPE);
            return;
        }
        // A new Paint replaces the old one, so the color and strokeWidth are captured at call
        // time; a later change to strokeWidth needs another call.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(progressBackgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    private void initProgressPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30331, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30331, new Class[0], Void.TYPE);
            return;
        }
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * @return current progress
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Set the current progress for the progress bar (0 to 1)
     */
    public void setProgress(final float progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, 30332, new Class[]{float.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, 30332, new Class[]{float.class}, Void.TYPE);
            return;
        }
        // Exact float comparison; an unchanged value returns without a redraw.
        if (progress == this.progress) {
            return;
        }
        // Exactly 1 keeps complete false, so onDraw draws a full progress arc plus a background
        // arc with zero sweep.
        if (progress == 1) {
            this.complete = false;//don't fill background if == 1
            this.progress = 1;
        } else {
            // A value above 1 is stored as given, so getProgress can return more than 1, but
            // complete makes onDraw cap the drawn sweep at 360.
            this.complete = progress >= 1;
            this.progress = progress;
        }
        if (!initializing) {
            invalidate();
        }
    }

    /**
     * Set the background color of the progress bar
     *
     * @param color the @ColorInt
     */
    public void setProgressBackgroundColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 30333, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 30333, new Class[]{int.class}, Void.TYPE);
            return;
        }
        this.progressBackgroundColor = color;
        initBackgroundPaint();
    }

    /**
     * Set the color of the progress bar
     *
     * @param color the @ColorInt for the progress bar
     */
    public void setProgressColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 30334, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 30334, new Class[]{int.class}, Void.TYPE);
            return;
        }
        this.progressColor = color;
        initProgressPaint();
    }
}
