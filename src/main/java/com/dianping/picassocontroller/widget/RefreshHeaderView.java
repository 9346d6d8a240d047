package com.dianping.picassocontroller.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dianping.picassobox.R;

/**
 * The header (and footer) that a pull-to-refresh layout shows while pulled: its spinner turns with
 * the pull and spins while the page refreshes, for at least getMinShowTime() ms.
 */
public class RefreshHeaderView extends FrameLayout {
    private final ImageView spinner;

    public RefreshHeaderView(Context context) {
        super(context);
        spinner = new ImageView(context);
        spinner.setImageResource(R.drawable.picassobox_loading);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Turns the spinner by the pulled share of a full turn. */
    public void setProgressRotation(float progress) {
        spinner.setRotation(progress * 360);
    }

    public void startRefreshAnimation() {
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spinner.startAnimation(spin);
    }

    public void stopAnimation() {
        spinner.clearAnimation();
    }

    public int getMinShowTime() {
        return 500;
    }
}
