package com.meituan.android.paycommon.lib.utils.animUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

// Stands in for the payment SDK's animation helper: a view's alpha from one value to another.
public final class AnimUtils {
    private AnimUtils() {
    }

    public static void startAlpha(View view, long duration, Animator.AnimatorListener listener, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** startAlpha, under the name some pages use. */
    public static void animateAlpha(View view, long duration, Animator.AnimatorListener listener, float from, float to) {
        startAlpha(view, duration, listener, from, to);
    }
}
