/*
 * Shows a notice bar with a title and up to three summary lines that rotate vertically, with an
 * indicator marking which summary is shown. showNotice fills the main panel, then either plays an
 * entrance animation that fades out the skeleton placeholder or shows the panel and starts
 * flipping at once. The inner NoticeBarPanel shares state with the outer view: it writes the outer
 * notices and currentIndex fields and reads the outer indicator, interpolator and context.
 * Flipping only starts once the flipper holds at least two children, and each flip moves the
 * indicator from the previous index to the current one.
 */
package com.meituan.android.qcsc.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meituan.android.qcsc.util.DensityUtils;

import java.util.List;

public class QcscNoticeBar extends FrameLayout {

    public ViewGroup bodyLayout;
    public ViewGroup skeletonLayout;
    /**
     * Wraps the notice_bar_main view; every title, summary and flipping call in this class goes to
     * this panel.
     */
    public NoticeBarPanel mainPanel;
    public NoticeBarPanel mirrorPanel;
    public QcscNoticeBarIndicator indicator;
    /**
     * Delay in milliseconds between summary flips, 5000 by default, handed to
     * ViewFlipper.setFlipInterval.
     */
    public int flipInterval;
    /**
     * Built once and shared by the skeleton fade, the entrance animators and both flip
     * translations.
     */
    public Interpolator interpolator;
    public int currentIndex;
    /**
     * Last accepted summary list, cut to at most three items; setSummaries compares the next list
     * against it to skip rebuilding.
     */
    public List<String> notices;

    public QcscNoticeBar(Context context) {
        this(context, null);
    }

    public QcscNoticeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QcscNoticeBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs, defStyle);
    }

    public void initView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Inflating attaches the layout as children of this view, so every findViewById below must
        // run after it.
        inflate(context, WidgetLayoutRes.qcsc_layout_notice_bar, this);
        bodyLayout = findViewById(PoiTipsIdRes.qcsc_body_layout);
        skeletonLayout = findViewById(PoiTipsIdRes.qcsc_skeleton_layout);
        indicator = findViewById(PoiTipsIdRes.qcsc_notice_bar_indicator);
        mainPanel = new NoticeBarPanel(findViewById(PoiTipsIdRes.notice_bar_main));
        mirrorPanel = new NoticeBarPanel(findViewById(PoiTipsIdRes.notice_bar_mirror));
        interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f);
        flipInterval = 5000;
    }

    public void setTitle(String title) {
        mainPanel.setTitle(title);
    }

    public void addTitleIcon(View icon, String tag) {
        mainPanel.setTitleIcon(icon, tag);
    }

    /**
     * Returns the tag last passed to addTitleIcon, or null if no icon was added.
     */
    public String getTitleIconTag() {
        return mainPanel.titleIconTag;
    }

    /**
     * An empty title keeps the previous text, and a summary list equal to the stored one leaves
     * the existing views and flipping untouched.
     */
    public void showNotice(CharSequence title, List<String> summaries) {
        bodyLayout.setVisibility(VISIBLE);
        mainPanel.setTitle(title);
        mainPanel.setSummaries(summaries);

        // A visible skeleton marks the first content arrival; once the entrance animation sets it
        // GONE, later calls take the direct branch.
        if (skeletonLayout.getVisibility() == View.VISIBLE) {
            playEntranceAnimation();
        } else {
            mainPanel.rootView.setVisibility(VISIBLE);
            mainPanel.startFlipping(flipInterval);
        }
    }

    /**
     * Fades out the skeleton placeholder and slides the main panel in, then starts flipping.
     */
    public final void playEntranceAnimation() {
        Animation skeletonAnimation = new AlphaAnimation(1.0f, 0.0f);
        skeletonAnimation.setDuration(50);
        // Keeps the skeleton transparent after the fade, until onAnimationEnd removes it from
        // layout.
        skeletonAnimation.setFillAfter(true);
        skeletonAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                skeletonLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        skeletonAnimation.setInterpolator(interpolator);
        skeletonLayout.startAnimation(skeletonAnimation);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mainPanel.rootView, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(50);
        alphaAnimator.setInterpolator(interpolator);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel may be hidden beforehand; it is made visible only as its alpha starts
                // at 0, so it fades in instead of popping in.
                mainPanel.rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 5dp converted to pixels; the panel starts this far below its resting place and slides up
        // to translation 0 over 300ms.
        int marginVertical = DensityUtils.dp2px(getContext(), 5);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(mainPanel.rootView, "translationY", marginVertical, 0);
        translationYAnimator.setDuration(300);
        translationYAnimator.setInterpolator(interpolator);
        translationYAnimator.start();
        translationYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Flipping begins only after the slide-in ends, so the first flip cannot overlap
                // the entrance motion.
                mainPanel.startFlipping(flipInterval);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Plays the 50ms fade-in first, then the slide.
        animatorSet.playSequentially(alphaAnimator, translationYAnimator);
        animatorSet.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropping the stored list makes setSummaries rebuild after re-attach, even when it gets
        // an equal list.
        notices = null;
    }

    public void setFlipInterval(int flipInterval) {
        this.flipInterval = flipInterval;
        // Stopping and restarting applies the new interval; startFlipping does nothing when there
        // are fewer than two summaries.
        mainPanel.stopFlipping();
        mainPanel.startFlipping(flipInterval);
    }

    public void setIndicatorWidth(int width) {
        // Only the layout params change, so the new width takes effect when the indicator is next
        // laid out.
        indicator.getLayoutParams().width = width;
    }

    /**
     * Inner, not static, so it can reach the outer notices, currentIndex, indicator, interpolator
     * and getContext.
     */
    public class NoticeBarPanel {
        public View rootView;
        public ViewFlipper summaryFlipper;
        public TextView titleView;
        public ViewGroup titleLayout;
        public View titleIconView;
        public String titleIconTag;

        public NoticeBarPanel(View rootView) {
            this.rootView = rootView;
            titleLayout = rootView.findViewById(PoiTipsIdRes.qcsc_notice_bar_title_layout);
            titleView = rootView.findViewById(PoiTipsIdRes.qcsc_notice_bar_title);
            summaryFlipper = rootView.findViewById(PoiTipsIdRes.qcsc_notice_bar_summary_flipper);
        }

        public void setTitle(CharSequence title) {
            // A null or empty title leaves the current text in place.
            if (titleView != null && !TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        public void setTitleIcon(View icon, String tag) {
            titleIconView = icon;
            titleIconTag = tag;
            // Index 0 puts the icon first in the title row; a previous icon is not removed, so
            // only the last one added is tracked.
            titleLayout.addView(icon, 0);
        }

        public void removeTitleIcon(String tag) {
            // Removes the icon only when the tag matches the tracked one; the tracked view and tag
            // stay set afterwards.
            if (TextUtils.equals(titleIconTag, tag)) {
                if (titleIconView != null) {
                    titleLayout.removeView(titleIconView);
                }
            }
        }

        public final void setSummaries(List<String> summaries) {
            // List.equals compares item by item. After truncation the stored list holds three
            // items, so passing the same five-item list again does not match and triggers a
            // rebuild.
            if (notices != null && notices.equals(summaries)) {
                return;
            }

            // The list is stored before the emptiness check, so a null or empty list replaces it
            // while the old summary views stay and keep flipping.
            notices = summaries;
            currentIndex = 0;

            if (notices != null && notices.size() > 0) {

                // Old views are cleared and flipping stopped before rebuilding, so stale summaries
                // never rotate with new ones.
                summaryFlipper.removeAllViews();
                stopFlipping();

                // At most three summaries are shown
                int indicatorCount = notices.size();
                if (indicatorCount > 3) {
                    indicatorCount = 3;
                    // With five summaries, indicatorCount becomes 3 and only the first three are
                    // kept, through a subList view of the caller's list.
                    notices = notices.subList(0, indicatorCount);
                }
                indicator.setIndexCount(indicatorCount);
                // The indicator height is recomputed for the new dot count.
                indicator.getLayoutParams().height = indicator.getCalculateHeight();

                for (int i = 0, length = notices.size(); i < length; i++) {
                    // addSummary skips empty strings, so the flipper can end up with fewer
                    // children than indicator dots.
                    addSummary(notices.get(i));
                }
                // A single summary hides the indicator, matching startFlipping, which does not
                // rotate one child.
                if (indicatorCount <= 1) {
                    indicator.setVisibility(GONE);
                } else {
                    indicator.setVisibility(VISIBLE);
                }
            }
        }

        public final void addSummary(String summary) {

            if (TextUtils.isEmpty(summary)) {
                return;
            }
            // Each summary is a full-width, vertically centred 12sp TextView, limited to two lines
            // and ending in an ellipsis.
            TextView itemView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            itemView.setLayoutParams(layoutParams);
            itemView.setEllipsize(TextUtils.TruncateAt.END);
            itemView.setIncludeFontPadding(false);
            itemView.setMaxLines(2);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            itemView.setTextColor(ResourcesCompat.getColor(getResources(), WidgetColorRes.qcs_c1_5, null));
            itemView.setText(summary);

            summaryFlipper.addView(itemView);
        }

        public final void startFlipping(int interval) {
            int childCount = summaryFlipper.getChildCount();
            // With zero or one child there is nothing to rotate, and no animations or interval are
            // set.
            if (childCount <= 1) {
                return;
            }

            // The incoming summary slides up from one parent height below to rest. The outgoing
            // one slides from rest up by one parent height, 400ms each.
            TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0);

            inAnimation.setDuration(400);
            inAnimation.setInterpolator(interpolator);
            TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -1.0f);

            outAnimation.setDuration(400);
            outAnimation.setInterpolator(interpolator);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Move the indicator from the previous child (wrapping around) to the displayed one
                    int count = indicator.getIndicatorCount();

                    // By the time the out animation starts, the flipper has already advanced to
                    // the incoming child. With three dots, displayed 0 gives previous 2, and
                    // displayed 2 gives previous 1.
                    int index = summaryFlipper.getDisplayedChild();
                    int displayChild = (index - 1 < 0) ? count - 1 : index - 1;

                    indicator.animateToIndex(displayChild, index);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            summaryFlipper.setInAnimation(inAnimation);
            summaryFlipper.setOutAnimation(outAnimation);
            // Interval in milliseconds between automatic flips, starting after this call.
            summaryFlipper.setFlipInterval(interval);
            summaryFlipper.startFlipping();
        }

        public final void stopFlipping() {
            summaryFlipper.stopFlipping();
        }
    }
}
