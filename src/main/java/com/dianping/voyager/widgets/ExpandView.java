/*
 * A clickable row that collapses or expands a content view by animating its bottom margin, with a
 * hint text and an up or down arrow. Callers first inflate it with inflate2 so that
 * onFinishInflate finds hintView, then pass the content view and its collapsed height to
 * setContent. A click starts animateToggle and notifies the OnExpandListener. When the 300 ms
 * animation ends, updateState flips the expanded flag and switches the hint's text and arrow. Most
 * methods first offer the call to PatchProxy and skip their body when it is redirected.
 */
package com.dianping.voyager.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.voyager.DrawableRes2;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 收起展开更多的view
 */
public class ExpandView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while the content is shown in full; only updateState changes it, so during an animation
     * it still holds the state from before the click.
     */
    public boolean expanded;
    /**
     * Height passed to setContent; animateToggle uses its difference from the content's measured
     * height as the collapsed bottom margin.
     */
    public int contentHeight;

    public TextView hintView;
    public View contentView;
    public View bottomView;
    /**
     * Hint text shown while collapsed; setExpandTextTitle replaces it.
     */
    public String expandText;
    public String retractText;

    /**
     * Called on every click with the state that the click moves toward.
     */
    public OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpandChanged(boolean isExpanded);
    }

    public OnClickListener clickListener;

    public ExpandView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2915381)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2915381);
            return;
        }
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9503207)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9503207);
            return;
        }

        expandText = "更多";
        retractText = "收起";
        // The listener is also kept in clickListener. The toggle and the listener both use
        // !expanded, because expanded only changes when the animation ends. The listener is called
        // even when there is no content view to animate.
        setOnClickListener(clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks on this view start an animation, and only after setContent has
                // supplied a content view.
                if (v == ExpandView.this) {
                    if (contentView != null) {
                        animateToggle(!expanded);
                    }
                }

                if (expandListener != null) {
                    expandListener.onExpandChanged(!expanded);
                }

            }
        });
    }

    public static ExpandView inflate2(Context context, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, parent}, null, changeQuickRedirect, 13290948)) {
            return (ExpandView) PatchProxy.accessDispatch(new Object[]{context, parent}, null, changeQuickRedirect, 13290948);
        }

        // attachToRoot is false, so the caller must add the returned view to parent. The layout's
        // root must be an ExpandView, or the cast fails.
        return (ExpandView) LayoutInflater.from(context).inflate(LayoutRes2.vy_expand_view, parent, false);
    }

    /**
     * Neither value is checked here. animateToggle reads both, and contentView must already be
     * measured so that its measured height is meaningful.
     */
    public void setContent(View view, int height) {
        contentView = view;
        contentHeight = height;
    }

    public void setExpandTextTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 2121373)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 2121373);
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            expandText = title;
        } else {
            // A null or empty title falls back to a default text, so the hint never goes blank.
            expandText = "展开更多";
        }
    }

    public void setRetractTextTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 7973999)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 7973999);
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            retractText = title;
        } else {
            retractText = "收起";
        }
    }

    public void setBottomViewVisible(boolean bottomViewVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(bottomViewVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14233121)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(bottomViewVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14233121);
            return;
        }

        if (bottomView != null) {
            bottomView.setVisibility(bottomViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11873210)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11873210);
            return;
        }

        super.onFinishInflate();
        // hintView is only assigned here, so updateState, setTextColor and setTextSize need the
        // view to come from inflation, for example through inflate2.
        hintView = (TextView) findViewById(IdRes.expand_hint);
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    public void updateState(boolean canExpand, boolean animate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(canExpand ? (byte) 1 : (byte) 0), new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2251742)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(canExpand ? (byte) 1 : (byte) 0), new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2251742);
            return;
        }

        // canExpand true shows the expanded state with an up arrow and the retract text. Without
        // animation only the hint and the flag change; the content's margin is left as it is.
        if (canExpand) {
            hintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes2.vy_arrow_up, 0);
            hintView.setText(retractText);
            expanded = true;
        } else {
            hintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes2.vy_arrow_down, 0);
            hintView.setText(expandText);
            expanded = false;

            // expanded is set back to true before collapsing, so that the animation's end call
            // updateState(!expanded, false) lands on the collapsed state again.
            if (animate && contentView != null) {
                expanded = true;
                animateToggle(false);
            }
        }
    }

    public void animateToggle(boolean expand) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 968274)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 968274);
            return;
        }

        int start;
        int end;

        // Example: with contentHeight 200 and a measured height of 500 the margin is -300.
        // Expanding animates the bottom margin from -300 to 0, and collapsing animates it from 0
        // to -300.
        if (expand) {
            start = contentHeight - contentView.getMeasuredHeight();
            end = 0;
        } else {
            start = 0;
            end = contentHeight - contentView.getMeasuredHeight();
        }

        ValueAnimator ver = ValueAnimator.ofInt(start, end);
        ver.setTarget(contentView);

        ver.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                // Each frame writes the animated value into the bottom margin and sets the params
                // again so a new layout is requested. The cast needs the parent to give the
                // content MarginLayoutParams.
                MarginLayoutParams params = (MarginLayoutParams) contentView.getLayoutParams();

                if (params == null) {
                    return;
                }

                params.bottomMargin = (Integer) anim.getAnimatedValue();
                contentView.setLayoutParams(params);
            }

        });
        ver.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only when the animation finishes, not when it is cancelled. Passing false
                // for animate keeps this call from starting another animation.
                updateState(!expanded, false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        // Both directions take 300 ms.
        ver.setDuration(300).start();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    /**
     * 设置文字的颜色
     */
    public void setTextColor(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 3404755)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 3404755);
            return;
        }

        hintView.setTextColor(color);
    }

    /**
     * 设置文字的大小
     *
     * @param size 文字大小绝对值，单位：像素
     */
    public void setTextSize(float size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, 5655302)) {
            PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, 5655302);
            return;
        }

        // COMPLEX_UNIT_PX treats size as raw pixels, so a scaled-pixel value must be converted by
        // the caller first.
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
