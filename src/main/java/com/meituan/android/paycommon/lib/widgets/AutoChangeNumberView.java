package com.meituan.android.paycommon.lib.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that counts its number from one amount to another.
 */
public class AutoChangeNumberView extends TextView {

    public interface OnAnimationEndListener {
        void onAnimationEnd(Animator animation);
    }

    public AutoChangeNumberView(Context context) {
        super(context);
    }

    public AutoChangeNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from from to to over duration ms after delay ms, showing two decimals after prefix;
     * listener hears the end.
     */
    public void animateNumber(float from, float to, final String prefix, long duration, long delay, final OnAnimationEndListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(a -> setText((prefix == null ? "" : prefix)
                + String.format(Locale.getDefault(), "%.2f", (Float) a.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        animator.start();
    }
}
