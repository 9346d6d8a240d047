/*
 * Draws an arrow that points down when collapsed and is turned 180 degrees when expanded, and lays
 * out a bound target view to match. The constructor takes the arrow drawable from the downDrawable
 * attribute, falls back to a bundled arrow, then calls bindTarget with no target to set the
 * collapsed look. bindTarget sets the rotation; for an expanded target it clears any negative
 * bottom margin, and for a collapsed one it waits for a layout pass and sets the bottom margin to
 * minus the target's height.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dianping.voyager.DrawableRes2;
import com.dianping.voyager.StyleableAttrs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RotationArrowView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drawable from the downDrawable attribute or the fallback; reapplied on every bindTarget
     * call.
     */
    public Drawable arrowDrawable;
    public View targetView;
    /**
     * Either 0 or 180, chosen only by the expanded flag.
     */
    public float rotationAngle;

    public RotationArrowView(Context context) {
        // Chains down to the three-argument constructor, so the drawable and initial binding are
        // set before the redirect check here.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = RotationArrowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15060610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15060610);
        }
    }

    public RotationArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = RotationArrowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14324803)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14324803);
        }
    }

    public RotationArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = RotationArrowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8256189)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8256189);
            return;
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.RotationArrowView, 0, 0);
        // The TypedArray is recycled in finally so it is released even if reading the drawable
        // throws.
        try {
            arrowDrawable = typedArray.getDrawable(StyleableAttrs.RotationArrowView_downDrawable);
        } finally {
            typedArray.recycle();
        }
        // With no such attribute, or no attrs at all, the drawable stays null and the bundled down
        // arrow is used.
        if (null == arrowDrawable) {
            arrowDrawable = getResources().getDrawable(DrawableRes2.vy_arrow_down);
        }
        // Applies the collapsed rotation with no target, so the arrow is drawn correctly before
        // any target is bound.
        bindTarget(null, false);
    }

    public void bindTarget(final View target, final boolean expanded) {
        Object[] objArr = {target, new Byte(expanded ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = RotationArrowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6986537)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6986537);
            return;
        }

        if (expanded) {
            rotationAngle = 180;
        } else {
            rotationAngle = 0;
        }

        setImageDrawable(arrowDrawable);
        setRotation(rotationAngle);

        // Replaces any earlier target; with a null target only the arrow is updated.
        targetView = target;
        if (null != targetView) {
            if (expanded) {
                if (targetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams expandedParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                    // Only a negative margin is cleared, so a positive bottom margin from the
                    // layout survives; a target collapsed earlier to -120 returns to 0.
                    if (expandedParams.bottomMargin < 0) {
                        expandedParams.bottomMargin = 0;
                        targetView.setLayoutParams(expandedParams);
                    }
                }
                targetView.setVisibility(VISIBLE);
            } else {
                // Once laid out, pull the collapsed target up by its own height
                final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Starts at 0, so the first layout with a nonzero height triggers the margin
                    // change; while the height stays 0 the listener stays registered.
                    int lastHeight = 0;

                    @Override
                    public void onGlobalLayout() {
                        // Reads the target this listener was registered for, so a later bindTarget
                        // call does not change which view is measured.
                        final View targetView = target;
                        if (lastHeight != targetView.getHeight()) {
                            lastHeight = targetView.getHeight();
                            if (!expanded) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                                if (null != marginLayoutParams) {
                                    // For a target measured at 120 px the bottom margin becomes
                                    // -120, cancelling the space the target takes in its parent.
                                    marginLayoutParams.bottomMargin = -lastHeight;
                                    targetView.setLayoutParams(marginLayoutParams);
                                }
                            }
                            // Removed after the first height change, so later resizes of the
                            // target do not move the margin again.
                            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                };
                // The margin is set on a later layout pass rather than here because the target's
                // height may not be measured yet.
                targetView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                targetView.setVisibility(VISIBLE);
            }
        }
    }
}
