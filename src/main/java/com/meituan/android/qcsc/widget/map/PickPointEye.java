/*
 * Draws a marker "eye" as two filled concentric circles, an outer colored disc with a smaller
 * inner disc on top, centered in a square view. Radii and colors come from styled attributes, with
 * dp fallbacks, and onMeasure sizes the view from the expanded outer radius. createExpandAnimator
 * and createShrinkAnimator return unstarted animator sets, and the caller starts them. Their
 * update callbacks overwrite outerRadius and innerRadius and request a redraw. One Paint is
 * shared, and each draw step reconfigures it before drawing.
 */
package com.meituan.android.qcsc.widget.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.QcscWidgetAttrs;

/**
 * Pick point's eye view
 */
public class PickPointEye extends View {
    public static final int DEFAULT_OUTER_COLOR = Color.parseColor("#2474FF");

    /**
     * Shared by both draw methods, so each one sets style and color before drawing rather than
     * relying on what the other left behind.
     */
    public Paint paint;
    /**
     * Current drawn radius: animator callbacks overwrite it, and drawOuterCircle may shrink it in
     * place to fit the view.
     */
    public float outerRadius;
    /**
     * The expanded and collapsed values are fixed animation endpoints set in initAttributes,
     * independent of the styled radii.
     */
    public float innerRadiusExpanded;
    public float innerRadiusCollapsed;
    public float outerRadiusExpanded;
    public float innerRadius;
    public float outerRadiusCollapsed;
    public float innerRadiusInitial;

    public int outerColor;

    public int innerColor;

    /**
     * Applied only to the inner circle; 255 is fully opaque.
     */
    public int alpha;

    public PickPointEye(Context context) {
        this(context,null);
    }

    public PickPointEye(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickPointEye(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        alpha=255;
        initAttributes(context, attrs);
        initPaint();
   }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, QcscWidgetAttrs.PickPointEye);
        // Results are in pixels; the fallbacks convert dp with DensityUtils, so 12.5dp at density
        // 2 gives 25px.
        this.outerRadius=typedArray.getDimension(QcscWidgetAttrs.PickPointEye_qcsc_outerCircleRadius, DensityUtils.dp2px(context, 12.5f));
        this.innerRadius=typedArray.getDimension(QcscWidgetAttrs.PickPointEye_qcsc_innerCircleRadius,DensityUtils.dp2px(context,3.0f));
        this.innerRadiusInitial = this.innerRadius;
        outerColor=typedArray.getColor(QcscWidgetAttrs.PickPointEye_qcsc_outerCircleColor,DEFAULT_OUTER_COLOR);
        innerColor=typedArray.getColor(QcscWidgetAttrs.PickPointEye_qcsc_innerCircleColor, Color.WHITE);

        // Recycled right after the reads, so the array must not be touched past this point.
        typedArray.recycle();

        innerRadiusExpanded = DensityUtils.dp2px(context, 3.0f);
        innerRadiusCollapsed = DensityUtils.dp2px(context, 2.5f);
        outerRadiusExpanded = DensityUtils.dp2px(context, 12.5f);
        outerRadiusCollapsed = DensityUtils.dp2px(context, 11.25f);
    }

    public final void initPaint() {
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawOuterCircle(canvas);
        drawInnerCircle(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast binds before the multiplication, so the radius is truncated to whole pixels and
        // then doubled: a 25px expanded radius gives a 50px square. The parent's specs are
        // ignored, and both sides are forced to this exact size.
        int size = (int)outerRadiusExpanded*2;
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    public void setOuterColor(int color) {
        outerColor =color;
        // Only the outer circle's color changes; invalidate schedules onDraw to repaint with it.
        invalidate();
    }

    public final void drawOuterCircle(Canvas canvas) {
        final int h= getHeight();
        final int w= getWidth();
        int cx=w/2;
        int cy=h/2;
        canvas.save();
        canvas.translate(cx, cy);
        // Shrink the outer radius until the circle fits into half the width
        while (cx < outerRadius) {
            outerRadius -= 0.5f;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // setColor also sets the paint alpha from the color, so the outer circle uses the color's
        // own alpha.
        paint.setColor(outerColor);
        canvas.drawCircle(0, 0, outerRadius, paint);
        canvas.restore();
    }

    public final void drawInnerCircle(Canvas canvas) {
        final int h=getHeight();
        final int w=getWidth();
        int cx=w/2;
        int cy=h/2;
        canvas.save();
        canvas.translate(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerColor);
        // Must come after setColor, which would otherwise leave the alpha of innerColor in place.
        paint.setAlpha(alpha);
        canvas.drawCircle(0, 0, innerRadius, paint);
        canvas.restore();
    }

    public void release() {

    }

    /**
     * Creates an animator to expand the eye, that is:
     *   1. make the inner radius bigger
     *   2. make the outer radius bigger
     *
     * @return  The animator, never null
     */
    public Animator createExpandAnimator() {

        AnimatorSet animatorSet = new AnimatorSet();

        // Starts from the fixed collapsed values rather than the current radii, so a partly shrunk
        // eye jumps to the collapsed size before growing.
        ValueAnimator animInnerRadius = ValueAnimator.ofFloat(innerRadiusCollapsed, innerRadiusExpanded);
        animInnerRadius.addUpdateListener(this::onInnerRadiusTick);

        ValueAnimator animOuterRadius = ValueAnimator.ofFloat(outerRadiusCollapsed, outerRadiusExpanded);
        animOuterRadius.addUpdateListener(this::onOuterRadiusTick);

        // Both radii share one cubic-bezier interpolator; no duration is set, so the ValueAnimator
        // default applies to both.
        Interpolator interpolator = PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 0.1F);
        animInnerRadius.setInterpolator(interpolator);
        animOuterRadius.setInterpolator(interpolator);

        animatorSet.playTogether(animInnerRadius, animOuterRadius);

        return animatorSet;
    }

    public Animator createShrinkAnimator() {

        AnimatorSet animatorSet = new AnimatorSet();

        // Mirrors createExpandAnimator: both radii run together from the expanded to the collapsed
        // endpoints, and the set is returned unstarted.
        ValueAnimator animInnerRadius = ValueAnimator.ofFloat(innerRadiusExpanded, innerRadiusCollapsed);
        animInnerRadius.addUpdateListener(this::onInnerRadiusUpdate);

        ValueAnimator animOuterRadius = ValueAnimator.ofFloat(outerRadiusExpanded, outerRadiusCollapsed);
        animOuterRadius.addUpdateListener(this::onOuterRadiusUpdate);

        Interpolator interpolator = PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 0.1F);
        animInnerRadius.setInterpolator(interpolator);
        animOuterRadius.setInterpolator(interpolator);

        animatorSet.playTogether(animInnerRadius, animOuterRadius);

        return animatorSet;
    }

    public void onOuterRadiusTick(ValueAnimator animation) {
        outerRadius = (Float)animation.getAnimatedValue();
        // postInvalidate queues the redraw and may also be called off the UI thread.
        postInvalidate();
    }

    public void onInnerRadiusTick(ValueAnimator animation) {
        innerRadius = (Float)animation.getAnimatedValue();
        postInvalidate();
    }

    public void onOuterRadiusUpdate(ValueAnimator animation) {
        outerRadius = (Float)animation.getAnimatedValue();
        postInvalidate();
    }

    public void onInnerRadiusUpdate(ValueAnimator animation) {
        innerRadius = (Float)animation.getAnimatedValue();
        postInvalidate();
    }
}
