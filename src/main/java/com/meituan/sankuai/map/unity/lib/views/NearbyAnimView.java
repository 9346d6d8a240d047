/*
 * A ConstraintLayout overlay that inflates its children once, then on show() themes them, fades
 * and scales the title and circle in, and chains an endless pulse of the circle. bid and cid from
 * the most recent show() are kept for the close statistic. A click on the close icon notifies the
 * optional listener and then runs hideWithAnimation, which cancels the running sequence, plays a
 * fade-out and sets the whole view GONE when that animation ends. animatorSet holds only the
 * sequence from the latest show(), which is what cancelAnimation acts on.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;

public class NearbyAnimView extends ConstraintLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View animCircle;
    /**
     * Show-then-pulse sequence from the latest show(); null until show() runs.
     */
    public AnimatorSet animatorSet;
    public TextView animText;
    /**
     * Empty until show() stores the caller's value; sent with the close statistic.
     */
    public String bid;
    public String cid;
    /**
     * Optional; called before the hide animation starts.
     */
    public OnCloseListener closeListener;
    public View titleContainer;
    public TriangleView triangleDown;

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * The views are inflated here; if PatchProxy takes the call, no views are found and later
     * calls have nothing to act on.
     */
    public NearbyAnimView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11090513)) {
            PatchProxy.accessDispatch(args, this, redirect, 11090513);
            return;
        }
        this.cid = "";
        this.bid = "";
        initViews();
    }

    public final void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2203915)) {
            PatchProxy.accessDispatch(args, this, redirect, 2203915);
            return;
        }
        // Inflates into this view, so the ids looked up below must exist in that layout for show
        // and hide to work.
        ViewGroup.inflate(getContext(), LayoutRes2.nearby_anim, this);
        this.animCircle = findViewById(IdRes.anim_circle);
        this.titleContainer = findViewById(IdRes.title_container);
        this.triangleDown = (TriangleView) findViewById(IdRes.triangle_down);
        this.animText = (TextView) findViewById(IdRes.anim_txt);
        // Only the close icon is wired; onClick ignores other ids.
        findViewById(IdRes.close_icon).setOnClickListener(this);
    }

    /**
     * A theme of 0 selects the default circle background and any other value selects the blue one;
     * the title background and triangle also follow the theme.
     */
    public void show(String text, String cid, String bid, int theme) {
        Object[] args = {text, cid, bid, new Integer(theme)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3784108)) {
            PatchProxy.accessDispatch(args, this, redirect, 3784108);
            return;
        }
        this.titleContainer.setBackgroundResource(ThemeManager.getInstance().getTheme(theme).getTitleBackground());
        if (theme == 0) {
            this.animCircle.setBackgroundResource(DrawableRes2.nearby_anim_circle);
        } else {
            this.animCircle.setBackgroundResource(DrawableRes2.nearby_anim_circle_blue);
        }
        this.triangleDown.setTheme(theme);
        this.bid = bid;
        this.cid = cid;
        // Sets the title container visible (0), but not this view itself.
        this.titleContainer.setVisibility(0);
        this.animText.setText(text);
        AnimatorSet showSet = new AnimatorSet();
        // All five run at once for 300 ms: alpha 0 to 1 for the circle, title and triangle, and
        // the title scales from 0.1 to full size about its pivot.
        showSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.animCircle, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.titleContainer, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(this.titleContainer, "scaleX", new float[]{0.1f, 1.0f}), ObjectAnimator.ofFloat(this.titleContainer, "scaleY", new float[]{0.1f, 1.0f}), ObjectAnimator.ofFloat(this.triangleDown, "alpha", new float[]{0.0f, 1.0f})});
        showSet.setDuration(300);
        // Endless pulsing of the circle after the show animation
        AnimatorSet pulseSet = new AnimatorSet();
        // Pulse scale runs from 0.75 to 1; repeat count -1 repeats forever and mode 2 reverses, so
        // each 480 ms leg alternates direction, giving a 960 ms grow-and-shrink cycle.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.animCircle, "scaleX", new float[]{0.75f, 1.0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.animCircle, "scaleY", new float[]{0.75f, 1.0f});
        scaleXAnimator.setRepeatCount(-1);
        scaleYAnimator.setRepeatCount(-1);
        scaleXAnimator.setRepeatMode(2);
        scaleYAnimator.setRepeatMode(2);
        pulseSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator});
        pulseSet.setDuration(480);
        this.animatorSet = new AnimatorSet();
        // The pulse starts only after the show set ends; the new sequence replaces the field that
        // cancelAnimation reads.
        this.animatorSet.play(pulseSet).after(showSet);
        this.animatorSet.start();
    }

    public void cancelAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2869958)) {
            PatchProxy.accessDispatch(args, this, redirect, 2869958);
            return;
        }
        AnimatorSet current = this.animatorSet;
        // The null check covers calls before any show(); the running check skips finished or
        // cancelled sequences.
        if (current != null && current.isRunning()) {
            this.animatorSet.cancel();
        }
    }

    public void hideWithAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14394732)) {
            PatchProxy.accessDispatch(args, this, redirect, 14394732);
            return;
        }
        // Stops the infinite pulse first so its scale animators don't fight the hide set.
        cancelAnimation();
        AnimatorSet hideSet = new AnimatorSet();
        // Over 300 ms the circle's alpha goes from 0.1 to 0 while the title fades from 1 and
        // shrinks back to 0.1 scale; the triangle is not animated.
        hideSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.animCircle, "alpha", new float[]{0.1f, 0.0f}), ObjectAnimator.ofFloat(this.titleContainer, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(this.titleContainer, "scaleX", new float[]{1.0f, 0.1f}), ObjectAnimator.ofFloat(this.titleContainer, "scaleY", new float[]{1.0f, 0.1f})});
        hideSet.setDuration(300);
        hideSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 8 is GONE, so the view drops out of layout once the hide animation ends.
                NearbyAnimView.this.setVisibility(8);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        // 4 is INVISIBLE: the triangle vanishes at once but keeps its layout space.
        this.triangleDown.setVisibility(4);
        hideSet.start();
        // Reports with the bid and cid from the last show(), or empty strings if show() never ran.
        MapStatistics.reportNearbyAnimClose(this.bid, this.cid);
    }

    public void setOnCloseClickListener(OnCloseListener onCloseListener) {
        // Replaces any earlier listener; passing null stops the close callback.
        this.closeListener = onCloseListener;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11330605)) {
            PatchProxy.accessDispatch(args, this, redirect, 11330605);
        } else if (view.getId() == IdRes.close_icon) {
            OnCloseListener onCloseListener = this.closeListener;
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
            hideWithAnimation();
        }
    }
}
