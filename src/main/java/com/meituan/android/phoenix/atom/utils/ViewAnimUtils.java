/*
 * Runs one-shot property and height animations on a view and toggles its visibility around them: a
 * showing animation makes the view VISIBLE when it starts, and a hiding one sets it GONE when it
 * ends. fadeAlpha and translateY delegate to animateProperty with a fixed property name.
 */
package com.meituan.android.phoenix.atom.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimUtils {
    public static void fadeAlpha(final View view, final boolean show, long duration, float... values) {
        animateProperty(view, "alpha", show, duration, values);
    }

    public static void translateY(final View view, final boolean show, long duration, float... values) {

        animateProperty(view, "translationY", show, duration, values);
    }

    public static void animateProperty(final View view, final String propertyName, final boolean show, long duration, float... values) {
        // The property is set by reflection from its name, so it must match a float setter on View
        // such as setAlpha; with a single value, the animation starts from the property's current
        // value.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, propertyName, values);
        objectAnimator.setDuration(duration);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding only at the end keeps the view on screen while it fades or slides out;
                // for example, fadeAlpha(v, false, 300, 1f, 0f) turns it GONE after 300 ms.
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
                super.onAnimationStart(animation);
            }
        });
        objectAnimator.start();
    }

    /** Animates the view's height between the two sizes in pixels, shown or gone as animateProperty. */
    public static void animateHeight(final View view, int from, int to, final boolean show, long duration) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // The view must already have layout params, and changing the height field alone does
            // not trigger a relayout, hence requestLayout on every frame.
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }
}
