/*
 * Draws two concentric translucent circles at the view centre and animates them as a three-stage
 * ripple. The constructor sets the radii in dp, an alpha of 25 and a blue colour, and initPaints
 * converts the radii to pixels and builds both paints. buildAnimator returns an unstarted 500ms
 * AnimatorSet whose update callbacks write outerRadius, innerRadius and the paint alphas and call
 * invalidate. onDraw paints both circles from that state. When the set ends or is cancelled, both
 * circles are left at their end radii with zero alpha, so the view shows nothing until the next
 * run.
 */
package com.meituan.android.qcsc.widget.tips;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscMapBubbleLoadingView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Paint for the outer circle; its alpha carries the animated opacity.
     */
    public Paint outerPaint;


    /**
     * Current outer radius in pixels, written only by the animator callbacks and listener; it
     * stays 0 until the first update.
     */
    public float outerRadius;


    /**
     * The three outer radii are dp values until initPaints rewrites them as pixels: they go 12.5
     * to 37.5 in stage one, then 37.5 to 39 while fading.
     */
    public float initialRadius;

    public float expandedRadius;

    public float endRadius;


    public Paint innerPaint;


    /**
     * Current inner radius in pixels; this circle is drawn over the outer one.
     */
    public float innerRadius;

    /**
     * Inner radii, also dp until initPaints: they go 12.5 to 25 in stage two, then 25 to 31.5
     * while fading in stage three.
     */
    public float innerStartRadius;

    public float innerMidRadius;

    public float innerEndRadius;
    /**
     * Starting opacity of both circles on Paint's 0 to 255 scale, so 25 is about 10 percent; it is
     * also the start value of both fade animators.
     */
    public int alpha;


    public int color;

    /**
     * Last set returned by buildAnimator; it is cancelled when a new one is built.
     */
    public Animator currentAnimator;

    public QcscMapBubbleLoadingView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13286622)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13286622);
        }
    }

    public QcscMapBubbleLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9841421)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9841421);
        }
    }

    public QcscMapBubbleLoadingView(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14855364)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14855364);
            return;
        }


        // Radii are set in dp here. initPaints converts the fields in place, so it must run after
        // these lines and only once; a second pass would scale pixel values again.
        initialRadius = 12.5f;
        expandedRadius = 37.5f;
        endRadius = 39f;

        alpha = 25;

        innerStartRadius = 12.5f;

        innerMidRadius = 25f;

        innerEndRadius = 31.5f;

        color = Color.parseColor("#2474FF");

        initPaints(context, attrs, defStyleAttr);
    }


    /**
     * Converts each radius field from dp to pixels in place, then creates two anti-aliased paints
     * with the same colour and alpha. setAlpha follows setColor for the reason noted in setColor.
     */
    public void initPaints(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14446009)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14446009);
            return;
        }
        initialRadius = DensityUtils.dpToPx(context, initialRadius);
        expandedRadius = DensityUtils.dpToPx(context, expandedRadius);
        endRadius = DensityUtils.dpToPx(context, endRadius);

        innerStartRadius = DensityUtils.dpToPx(context, innerStartRadius);
        innerMidRadius = DensityUtils.dpToPx(context, innerMidRadius);
        innerEndRadius = DensityUtils.dpToPx(context, innerEndRadius);


        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(color);
        outerPaint.setAlpha(alpha);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(color);
        innerPaint.setAlpha(alpha);
    }


    /**
     * Builds the ripple without starting it; the caller starts the returned set. Any earlier set
     * is cancelled first, which runs its cancel listener and blanks the view.
     */
    public Animator buildAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2467211)) {
            return (Animator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2467211);
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        AnimatorSet totalAnimator = new AnimatorSet();

        // One cubic-Bezier interpolator with control points (0.25, 0.1) and (0.25, 0.1), shared by
        // every child animator.
        Interpolator interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f);

        // Stage one, 200ms: the outer circle grows from initialRadius to expandedRadius at the
        // starting alpha.
        ValueAnimator outerRadiusInit = ValueAnimator.ofFloat(initialRadius, expandedRadius);
        outerRadiusInit.setInterpolator(interpolator);
        outerRadiusInit.addUpdateListener(this::updateOuterRadiusAndAlpha);
        outerRadiusInit.setDuration(200);

        // Stage two runs as long as its longest child. The outer circle grows to endRadius and
        // fades to 0 over 100ms, while the inner circle grows from innerStartRadius to
        // innerMidRadius over 200ms, so the stage takes 200ms.
        AnimatorSet outerRadiusAndAlpha = new AnimatorSet();

        ValueAnimator outerRadiusEndAnimator = ValueAnimator.ofFloat(expandedRadius, endRadius);
        outerRadiusEndAnimator.setInterpolator(interpolator);
        outerRadiusEndAnimator.addUpdateListener(this::updateOuterRadius);

        ValueAnimator outerAlphaEndAnimator = ValueAnimator.ofInt(alpha, 0);
        outerAlphaEndAnimator.setInterpolator(interpolator);
        outerAlphaEndAnimator.addUpdateListener(this::updateOuterAlpha);


        outerRadiusEndAnimator.setDuration(100);
        outerAlphaEndAnimator.setDuration(100);

        ValueAnimator innerRadiusInit = ValueAnimator.ofFloat(innerStartRadius, innerMidRadius);
        innerRadiusInit.setInterpolator(interpolator);
        innerRadiusInit.addUpdateListener(this::updateInnerRadiusAndAlpha);
        innerRadiusInit.setDuration(200);

        // Stage three, 100ms: the inner circle grows to innerEndRadius and fades to 0.
        AnimatorSet innerRadiusAndAlpha = new AnimatorSet();

        ValueAnimator innerRadiusEndAnimator = ValueAnimator.ofFloat(innerMidRadius, innerEndRadius);
        innerRadiusEndAnimator.setInterpolator(interpolator);
        innerRadiusEndAnimator.addUpdateListener(this::updateInnerRadius);

        ValueAnimator innerAlphaEndAnimator = ValueAnimator.ofInt(alpha, 0);
        innerAlphaEndAnimator.setInterpolator(interpolator);
        innerAlphaEndAnimator.addUpdateListener(this::updateInnerAlpha);

        innerRadiusEndAnimator.setDuration(100);
        innerAlphaEndAnimator.setDuration(100);

        innerRadiusAndAlpha.playTogether(innerRadiusEndAnimator, innerAlphaEndAnimator);

        outerRadiusAndAlpha.playTogether(outerRadiusEndAnimator, outerAlphaEndAnimator, innerRadiusInit);

        // Orders the stages as outerRadiusInit, then outerRadiusAndAlpha, then
        // innerRadiusAndAlpha, for 200 + 200 + 100 = 500ms in all.
        totalAnimator.play(outerRadiusAndAlpha).before(innerRadiusAndAlpha).after(outerRadiusInit);
        totalAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // End and cancel both force the final state of zero alpha and end radii, so an
            // interrupted run leaves no half-visible circle.
            @Override
            public void onAnimationEnd(Animator animation) {
                outerPaint.setAlpha(0);
                outerRadius = endRadius;
                innerRadius = innerEndRadius;
                innerPaint.setAlpha(0);
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                outerPaint.setAlpha(0);
                outerRadius = endRadius;
                innerRadius = innerEndRadius;
                innerPaint.setAlpha(0);
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        currentAnimator = totalAnimator;
        return totalAnimator;
    }

    public void updateInnerAlpha(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 14952530)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 14952530);
            return;
        }
        // The fade animators are built with ofInt, so the animated value is an Integer and this
        // cast holds.
        int alpha = (int) animator.getAnimatedValue();
        innerPaint.setAlpha(alpha);
        invalidate();
    }


    /**
     * Resets the outer alpha to the starting value on each stage-one frame, because the previous
     * run's end listener left it at 0.
     */
    public void updateOuterRadiusAndAlpha(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 3878434)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 3878434);
            return;
        }
        outerPaint.setAlpha(alpha);
        outerRadius = (float) animator.getAnimatedValue();
        invalidate();
    }


    public void updateOuterRadius(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 8957816)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 8957816);
            return;
        }
        outerRadius = (float) animator.getAnimatedValue();
        invalidate();
    }

    public void updateOuterAlpha(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 7661248)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 7661248);
            return;
        }
        int alpha = (int) animator.getAnimatedValue();
        outerPaint.setAlpha(alpha);
        invalidate();
    }


    /**
     * Inner counterpart, used in stage two: restores the inner alpha that the last run zeroed,
     * then takes the radius.
     */
    public void updateInnerRadiusAndAlpha(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 9583008)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 9583008);
            return;
        }
        innerPaint.setAlpha(alpha);
        innerRadius = (float) animator.getAnimatedValue();
        invalidate();
    }

    public void updateInnerRadius(ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 3954568)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 3954568);
            return;
        }
        innerRadius = (float) animator.getAnimatedValue();
        invalidate();
    }


    /**
     * Only changes the stored colour and the paints; nothing here calls invalidate, so the new
     * colour shows on the next redraw.
     */
    public void setColor(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 9978622)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 9978622);
            return;
        }
        this.color = color;
        // Paint.setColor replaces the paint alpha with the colour's own alpha, so the current
        // alpha of each paint is kept and applied again after it.
        int outerAlpha = outerPaint.getAlpha();
        int innerAlpha = innerPaint.getAlpha();
        outerPaint.setColor(color);
        innerPaint.setColor(color);
        outerPaint.setAlpha(outerAlpha);
        innerPaint.setAlpha(innerAlpha);
    }


    /**
     * Draws both circles around the centre, using integer halves of the size; e.g. a 101 by 80
     * view centres at (50, 40). The inner circle is drawn second so it lies on top, and save and
     * restore keep the translation from affecting later drawing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 14884866)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 14884866);
            return;
        }
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        canvas.save();
        canvas.translate(width / 2, height / 2);

        canvas.drawCircle(0, 0, outerRadius, outerPaint);

        canvas.drawCircle(0, 0, innerRadius, innerPaint);
        canvas.restore();
    }
}
