/*
 * Flips through its child views on a timer, using ViewFlipper's auto-flip with in and out
 * animations loaded from resources. The constructor sets defaults first, because init passes them
 * as fallbacks when XML attributes override the flip interval and animation duration. Init reads
 * those attributes and then builds the animations. Each time an incoming animation ends, the
 * exposure listener is told which child is now showing and at what index. setInterval changes the
 * timing after construction.
 */
package com.dianping.voyager.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.dianping.voyager.AnimRes;
import com.dianping.voyager.StyleableAttrs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    public interface OnItemClickListener {
    }

    /**
     * Called after a flip's in-animation finishes, with the index that indexOfChild gives for the
     * now-current view, and that view itself.
     */
    public interface OnItemExposedListener {
        void onItemExposed(int position, View itemView);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * True only when the XML sets mvAnimDuration; otherwise both animations keep the durations
     * from their resource files and the duration field is not applied.
     */
    public boolean customDuration;
    /**
     * Milliseconds between automatic flips, passed to setFlipInterval; 10000 unless XML or
     * setInterval changes it.
     */
    public int interval;

    /**
     * Animation length in milliseconds, applied only when customDuration is true; defaults to 500.
     */
    public int duration;
    public OnItemClickListener onItemClickListener;
    public OnItemExposedListener onItemExposedListener;

    public List<View> notices;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch runs
        // instead and the defaults and init are skipped; the same guard opens the guarded methods
        // below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 580320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 580320);
            return;
        }
        // These values must be set before init, because init hands them to getInteger as
        // fallbacks, so attributes absent from XML keep them.
        this.customDuration = false;
        this.interval = 10000;
        this.duration = 500;
        init(context, attrs, 0);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15464582)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15464582);
            return;
        }
        this.context = context;
        // Creates the list only if absent, so a list already supplied through setNotices is kept.
        if (this.notices == null) {
            this.notices = new ArrayList<>();
        }
        // The TypedArray must be recycled after the last read, which is why every attribute is
        // read before the recycle call.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.MarqueeViewStyle, defStyleAttr, 0);
        this.interval = obtainStyledAttributes.getInteger(StyleableAttrs.MarqueeViewStyle_mvInterval, this.interval);
        // hasValue is checked separately because getInteger alone cannot tell an explicit 500 in
        // XML from the fallback.
        this.customDuration = obtainStyledAttributes.hasValue(StyleableAttrs.MarqueeViewStyle_mvAnimDuration);
        this.duration = obtainStyledAttributes.getInteger(StyleableAttrs.MarqueeViewStyle_mvAnimDuration, this.duration);
        obtainStyledAttributes.recycle();
        setFlipInterval(this.interval);
        // loadAnimation returns a new Animation object, so setting its duration affects only this
        // view.
        Animation loadAnimation = AnimationUtils.loadAnimation(this.context, AnimRes.anim_marquee_in);
        if (this.customDuration) {
            loadAnimation.setDuration(this.duration);
        }
        setInAnimation(loadAnimation);
        // The listener sits on the in-animation, so it fires once per flip after the new child has
        // finished entering, when getCurrentView already returns that child.
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (MarqueeView.this.onItemExposedListener != null) {
                    MarqueeView.this.onItemExposedListener.onItemExposed(MarqueeView.this.indexOfChild(MarqueeView.this.getCurrentView()), MarqueeView.this.getCurrentView());
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        Animation loadAnimation2 = AnimationUtils.loadAnimation(this.context, AnimRes.anim_marquee_out);
        if (this.customDuration) {
            loadAnimation2.setDuration(this.duration);
        }
        setOutAnimation(loadAnimation2);
    }

    /**
     * Updates both the stored field and ViewFlipper's flip interval, so the field and the actual
     * flip timing stay in step.
     */
    public void setInterval(int interval2) {
        Object[] objArr = {Integer.valueOf(interval2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4961220)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4961220);
            return;
        }
        this.interval = interval2;
        setFlipInterval(interval2);
    }

    public List<View> getNotices() {
        return this.notices;
    }

    public void setNotices(List<View> notices2) {
        this.notices = notices2;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
    }

    public void setOnItemExposedListener(OnItemExposedListener onItemExposedListener2) {
        this.onItemExposedListener = onItemExposedListener2;
    }
}
