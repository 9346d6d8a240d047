/*
 * Builds a map pick-point marker by stacking a PickPointEye above a bar view inflated from a
 * layout. The colors of both parts can be set. setDragState reacts to drag phases: drag start
 * shrinks the eye and lowers the bar to minHeight, while drag finish expands the eye and raises
 * the bar to maxHeight. The bar height is animated through its layout params. The height animator
 * is kept in a field so that building the next one can cancel it.
 */
package com.meituan.android.qcsc.widget.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.PoiTipsIdRes;
import com.meituan.android.qcsc.widget.WidgetLayoutRes;

/**
 * Pick point marker made of an eye on top and a bottom bar
 */
public class PickerPoint extends RelativeLayout {

    public PickPointEye pickPointEye;
    public View bottomView;
    public View placeHolderView;
    public int minHeight;
    public int maxHeight;
    public PickerView.DragState dragState;

    /**
     * Last height animator created; createHeightAnimator cancels it before replacing it, so a new
     * height animation does not run alongside the stored one.
     */
    public Animator heightAnimator;

    public PickerPoint(Context context) {
        super(context);
        initView(context);
    }

    public PickerPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        // With attachToRoot true, the inflated children are added directly to this layout; the
        // color setters below check the looked-up views for null before using them.
        LayoutInflater.from(context).inflate(WidgetLayoutRes.qcsc_widget_picker_point, this, true);
        pickPointEye = (PickPointEye)findViewById(PoiTipsIdRes.picker_point_top_iv);
        bottomView = findViewById(PoiTipsIdRes.picker_point_bottom_iv);
        placeHolderView = findViewById(PoiTipsIdRes.qcsc_stitch_place_holder);

        // Pixel heights for the bar, e.g. 10dp and 15dp become 20px and 30px at density 2.
        minHeight = DensityUtils.dp2px(context, 10.0F);
        maxHeight = DensityUtils.dp2px(context, 15.0F);
    }


    public void setPickPointColor(int color) {
        if (pickPointEye != null) {
            pickPointEye.setOuterColor(color);
        }
    }

    public void setBottomColor(int color) {
        if (bottomView != null) {
            Drawable drawable = bottomView.getBackground();
            // Only a GradientDrawable background is recolored in place; any other background is
            // left unchanged.
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(color);
            }
        }
    }

    public void release() {
        pickPointEye.release();
    }

    public void setDragState(PickerView.DragState state) {
        Animator eyeAnimator = null;
        // ADSORB_FINISH and any other state only clear the stored height animator, and no
        // animation starts for them.
        switch(state) {
        case DRAG_START:
            heightAnimator = createHeightAnimator(false);
            eyeAnimator = pickPointEye.createShrinkAnimator();
            break;
        case DRAG_FINISH:
            eyeAnimator = pickPointEye.createExpandAnimator();
            heightAnimator = createHeightAnimator(true);
            break;
        case ADSORB_FINISH:
            heightAnimator = null;
            break;

        default:
            heightAnimator = null;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // With both animators present, they start together in one set so the eye and the bar
        // change at the same time.
        if (eyeAnimator != null && heightAnimator != null) {
            animatorSet.playTogether(heightAnimator, eyeAnimator);
            animatorSet.start();
        } else if (heightAnimator != null) {
            heightAnimator.start();
        }

        // Recorded whether or not an animation ran, so dragState always holds the latest requested
        // phase.
        dragState = state;
    }

    public final Animator createHeightAnimator(boolean expand) {
        if (this.heightAnimator != null) {
            this.heightAnimator.cancel();
        }

        ValueAnimator animator;
        Interpolator interpolator;
        if (expand) {
            // Starts from the bar's current height, so an interrupted animation resumes from where
            // it stopped; growing takes 100ms and shrinking 200ms.
            animator = ValueAnimator.ofInt(bottomView.getHeight(), maxHeight);
            animator.setDuration(100);
        } else {
            animator = ValueAnimator.ofInt(bottomView.getHeight(), minHeight);
            animator.setDuration(200);
        }

        interpolator = PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 0.1F);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(this::onHeightUpdate);

        this.heightAnimator = animator;
        return animator;
    }

    public void onHeightUpdate(ValueAnimator animator) {
        int newHeight = (Integer)animator.getAnimatedValue();

        ViewGroup.LayoutParams params = bottomView.getLayoutParams();
        params.height = newHeight;

        // Reassigning the params requests a new layout; changing the height field alone would not
        // resize the bar.
        bottomView.setLayoutParams(params);
    }
}
