/*
 * Draws a circular scanning viewfinder. It paints a translucent mask with a clear round window,
 * three glowing arcs that turn around the window, a thin ring on the window's edge, and a
 * scan-line drawable that sweeps down through the window. init sets up sizes and drawing objects
 * once, and onDraw paints every layer in that order. The first draw with a nonzero size also
 * starts the animator. Each animator update moves lineY, derives arcOffset from it and
 * invalidates, so every frame redraws with new positions until stopAnimation cancels it.
 */
package com.meituan.android.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ArView extends View {
    /**
     * Redirect handle given to each PatchProxy check in this class. When isSupport accepts a call,
     * the arguments go to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint paint;
    public Drawable scanLineDrawable;
    /**
     * Used only as the height of the scan line drawable, which ends at lineY and reaches this far
     * above it.
     */
    public int outerRadius;
    public int innerRadius;
    /**
     * Radius of the turning arcs, 15 dp larger than the window so that they sit outside the inner
     * ring.
     */
    public int arcRadius;
    /**
     * Scratch rectangle that onDraw refills twice per frame: first as the arcs' bounds, then as
     * the clip for the scan line.
     */
    public RectF arcBounds;
    public PorterDuffXfermode clearMode;
    public int strokeWidth;
    public int interiorStrokeWidth;
    public int shadowRadius;
    public Path clipPathShape;
    /**
     * Start angle in degrees of the first arc. It is 40 until the animator maps scan progress 0..1
     * onto 0..360.
     */
    public int arcOffset;
    /**
     * Bottom edge of the scan line. Animator updates write it and onDraw reads it. It stays 0
     * until the first update.
     */
    public int lineY;

    public Rect scanLineBounds;

    /**
     * Makes startAnimation a no-op once an animator runs, so the per-frame calls from onDraw
     * create only one animator. stopAnimation clears it.
     */
    public boolean animating;
    public ValueAnimator animator;

    public ArView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6805826)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6805826);
        } else {
            init();
        }
    }

    public int dp(int dp) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dp)}, this, changeQuickRedirect, 15456959)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dp)}, this, changeQuickRedirect, 15456959)).intValue();
        }
        // Scales by screen density and truncates toward zero; for example, dp(135) at density 2.75
        // gives 371.25, which becomes 371.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3471246)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3471246);
            return;
        }
        // Flag 1 turns on anti-aliasing. Layer type 1 is a software layer, so the CLEAR mode in
        // onDraw erases pixels only in this view's own layer.
        this.paint = new Paint(1);
        setLayerType(1, this.paint);
        this.scanLineDrawable = getResources().getDrawable(R.drawable.ar_scan_line_layer);
        this.scanLineBounds = new Rect();
        // Inner and outer radius are both 120 dp: at density 3 that is 360 px, so the window is
        // 720 px across.
        this.outerRadius = dp(120);
        this.arcRadius = dp(135);
        this.innerRadius = dp(120);
        this.strokeWidth = dp(10);
        this.interiorStrokeWidth = dp(4);
        this.shadowRadius = dp(5);
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.arcBounds = new RectF();
        this.clipPathShape = new Path();
        this.arcOffset = 40;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 10535549)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 10535549);
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Returns before startAnimation because the animation's range is worked out from the
        // height, which is 0 before layout.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // Called on every frame, but after the first successful start the animating flag turns it
        // into a no-op.
        startAnimation();

        final int centerX = viewWidth / 2;
        final int centerY = viewHeight / 2;

        // draw view mask
        this.paint.setColor(getResources().getColor(R.color.viewfinder_mask));
        this.paint.setStyle(Paint.Style.FILL);
        // The mask covers the whole view. The CLEAR circle drawn next erases it back to
        // transparent, which leaves a round window of innerRadius.
        canvas.drawRect(0, 0, viewWidth, viewHeight, this.paint);
        this.paint.setXfermode(this.clearMode);
        canvas.drawCircle(centerX, centerY, innerRadius, this.paint);

        // Without this reset, the arcs and ring below would erase pixels instead of painting them.
        this.paint.setXfermode(null);

        // draw outer circle
        this.paint.setColor(getResources().getColor(R.color.ar_external_circle_color));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setShadowLayer(this.shadowRadius, 0, 0, getResources().getColor(R.color.ar_external_circle_shadow_color));

        // Square of side 2 × arcRadius around the center, with right and bottom mirrored from left
        // and top. For a 1080×1920 view with arcRadius 405, the bounds are (135, 555, 945, 1365).
        this.arcBounds.left = centerX - this.arcRadius;
        this.arcBounds.top = centerY - this.arcRadius;
        this.arcBounds.right = viewWidth - this.arcBounds.left;
        this.arcBounds.bottom = viewHeight - this.arcBounds.top;
        // Three 100° arcs spaced 120° apart leave three 20° gaps. Angles run clockwise from the 3
        // o'clock position, so a growing arcOffset turns the whole group.
        canvas.drawArc(this.arcBounds, this.arcOffset, 100, false, this.paint);
        canvas.drawArc(this.arcBounds, this.arcOffset + 120, 100, false, this.paint);
        canvas.drawArc(this.arcBounds, this.arcOffset + 240, 100, false, this.paint);

        // draw interior circle
        this.paint.clearShadowLayer();
        this.paint.setColor(getResources().getColor(R.color.ar_interior_circle_color));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.interiorStrokeWidth);
        canvas.drawCircle(centerX, centerY, innerRadius, this.paint);

        // draw scan line
        this.scanLineBounds.set(centerX - this.innerRadius, this.lineY - this.outerRadius, viewWidth - (centerX - this.innerRadius), this.lineY);
        this.scanLineDrawable.setBounds(this.scanLineBounds);
        // Bounds are inset horizontally by half the ring's stroke, and the corners are rounded by
        // innerRadius, which gives a near-circular clip that matches the window.
        this.arcBounds.set(centerX - this.innerRadius + this.interiorStrokeWidth / 2,
                centerY - this.innerRadius,
                viewWidth - (centerX - this.innerRadius + this.interiorStrokeWidth / 2),
                centerY + this.innerRadius);
        this.clipPathShape.reset();
        this.clipPathShape.addRoundRect(this.arcBounds, this.innerRadius, this.innerRadius, Path.Direction.CW);
        // The clip is never restored. It is the last step, so it limits only the scan line drawn
        // after it.
        canvas.clipPath(this.clipPathShape);
        this.scanLineDrawable.draw(canvas);
    }

    public final void startAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10740773)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10740773);
            return;

        }

        if (getHeight() == 0 || this.animating) {
            return;
        }
        final int centerY = getHeight() / 2;
        // Sweep range of the line's bottom edge. At height 1920, innerRadius 360 and a 12 px
        // stroke, it runs from 612 to 1332.
        final int start = centerY - this.innerRadius + this.interiorStrokeWidth;
        final int end = centerY + this.innerRadius + this.interiorStrokeWidth;
        this.animator = ValueAnimator.ofInt(start, end);
        // Each pass lasts 3 seconds and repeats forever, starting again from the top each time.
        // The interpolator slows the line near both ends.
        this.animator.setDuration(3000);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineY = (Integer) animation.getAnimatedValue();
                // A value at or past end is snapped back to start, so the last frame of a pass
                // matches the first frame of the next.
                if (lineY >= end) {
                    lineY = start;
                }
                // Rotation follows the line's progress: with the range 612..1332, lineY 972 is
                // halfway, which gives arcOffset 180.
                arcOffset = (int) ((lineY - start) * 1.0F / (end - start) * 360);
                invalidate();
            }
        });
        this.animator.start();
        this.animating = true;
    }

    public void stopAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 826536)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 826536);
            return;

        }

        if (this.animator == null) {
            return;
        }
        // Nulling the animator and clearing the flag lets the next onDraw build and start a new
        // animator.
        this.animator.cancel();
        this.animator.end();
        this.animator = null;
        this.animating = false;
    }

}
