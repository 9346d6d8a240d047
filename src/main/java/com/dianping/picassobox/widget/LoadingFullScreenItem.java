/*
 * Full-screen loading layout that spins its anim_icon child only while visible and shows or hides
 * an optional tip line. The children with ids anim_icon and tips are used without null checks, so
 * the inflated layout must contain both.
 */
package com.dianping.picassobox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.picassobox.R;
import com.dianping.util.LogUtil;

public class LoadingFullScreenItem extends LinearLayout {

    public LoadingFullScreenItem(Context context) {
        this(context, null);
    }

    public LoadingFullScreenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fires for visibility changes of this view or of any ancestor; becoming visible restarts the
     * spin, and any other state clears it.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.d("LoadingFullScreenItem", "onVisibilityChanged changedView=" + changedView + " visibility=" + visibility);
        if (visibility == View.VISIBLE) {
            // When an ancestor turns visible but this view itself is hidden, the animation stays
            // off.
            if (this == changedView || getVisibility() == View.VISIBLE) {
                // post defers the start to the message queue rather than starting inside the
                // visibility dispatch.
                post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("LoadingFullScreenItem", "onVisibilityChanged start anim");
                        ImageView imageView = (ImageView) findViewById(R.id.anim_icon);
                        // Clearing first means repeated visible events restart a single animation
                        // instead of stacking them.
                        imageView.clearAnimation();
                        imageView.setImageResource(R.drawable.picassobox_loading);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.picassobox_loading_rorate_anim);
                        imageView.setAnimation(animation);
                        // A linear interpolator keeps the rotation speed constant through each
                        // cycle instead of easing in and out.
                        animation.setInterpolator(new LinearInterpolator());
                        imageView.startAnimation(animation);
                    }
                });
            } else {
                LogUtil.d("LoadingFullScreenItem", "onVisibilityChanged not visible itself");
            }
        } else {
            LogUtil.d("LoadingFullScreenItem", "onVisibilityChanged stop anim");
            findViewById(R.id.anim_icon).clearAnimation();
        }
    }

    /**
     * Null or empty text hides the tips view with GONE, so it takes no space; any other text is
     * set and the view is shown.
     */
    public void setTips(CharSequence str) {
        if (!TextUtils.isEmpty(str)) {
            ((TextView) findViewById(R.id.tips)).setText(str);
            findViewById(R.id.tips).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tips).setVisibility(GONE);
        }
    }


}
