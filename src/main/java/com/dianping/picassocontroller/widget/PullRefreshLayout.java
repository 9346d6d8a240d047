/*
 * Hosts one content view and turns nested touch scrolling at the content's edges into an elastic
 * stretch: a header or footer child grows by a damped share of each drag and the content is
 * translated by the same amount. onNestedPreScroll picks the edge through direction and feeds
 * distances to bounceVertically or bounceHorizontally, and onStopNestedScroll calls onRelease.
 * onRelease either animates the stretch back to zero or, for a vertical header past refreshHeight,
 * animates it to refreshHeight and reports onRefresh until finishRefresh collapses it. The flags
 * direction, bouncing, refreshing and finishing are shared by these paths and cleared together by
 * resetState. setRefreshView must run before scrolling, since it creates the header and footer
 * that the bounce, release and animation methods use.
 */
package com.dianping.picassocontroller.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Frame layout acting as a nested-scrolling parent for its first child; the stretch size is the
 * header's or footer's layout size along the axis set by orientation.
 */
public class PullRefreshLayout extends FrameLayout
        implements NestedScrollingParent2 {
    /**
     * Checked by PatchProxy.isSupport at the top of most methods; when that returns true the call
     * is handed to PatchProxy.accessDispatch and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initHelper from the constructor; it records the accepted axes for
     * getNestedScrollAxes and is told when a nested scroll stops.
     */
    public NestedScrollingParentHelper nestedScrollHelper;

    /**
     * Compared with "head", "foot" and "all" by isHeadEnabled and isFootEnabled; any other value,
     * null included, enables no edge, except that pullRefreshEnabled still enables the head.
     */
    public String bounceMode;
    /**
     * Created by setRefreshView with zero size along the stretch axis; the layout height
     * (vertical) or width (horizontal) of each is the current stretch in pixels.
     */
    public RefreshHeaderView headerView;
    public RefreshHeaderView footerView;
    /**
     * Holds the edge's running animator, or null; each start cancels the old one first so two
     * animators never write the same layout params, and end listeners set the field back to null.
     */
    public ValueAnimator headerAnimator;
    public ValueAnimator footerAnimator;

    /**
     * Set when a drag starts stretching an edge, and back to -1 when the stretched size reaches 0
     * or resetState runs; isBouncing reports this value.
     */
    public int direction;//-1 bounce not start | 0 header bounce | 1 footer bounce
    public int orientation;//0 horizontal | 1 vertical

    /**
     * Turns on the header edge even when bounceMode does not name it.
     */
    public boolean pullRefreshEnabled;

    /**
     * True from animateHeaderRefresh until resetState; while set, onRelease does nothing, no
     * vertical footer stretch can begin, and header drags are capped at refreshHeight.
     */
    public volatile boolean refreshing;
    /**
     * True once an edge has been chosen for the current drag, so onNestedPreScroll does not
     * re-pick direction mid-drag; onRelease clears it at once, unlike direction.
     */
    public boolean bouncing;
    /**
     * Set by finishRefresh and cleared by resetState; only isFinishing reads it here.
     */
    public volatile boolean finishing;
    /**
     * Both the release threshold and the resting height while refreshing. progressScale equals it,
     * so header rotation is height / progressScale: with refreshHeight 120 and a header 60 tall
     * the rotation is 0.5, reaching 1 at the threshold.
     */
    public volatile float refreshHeight;
    public volatile float progressScale;

    /**
     * Last offset passed to onBounce: negative for the header edge, positive for the footer, e.g.
     * a header 40 tall gives bounceY -40. resetState leaves them unchanged.
     */
    public int bounceX;
    public int bounceY;

    /**
     * Optional; every call on it is null-checked first.
     */
    public OnBounceListener refreshListener;
    /**
     * The child at index 0 when the layout is attached; it is translated during a stretch and
     * asked whether it can still scroll. While null, translation is skipped and every canScroll
     * check returns false, so an edge may stretch at once.
     */
    public View contentView;

    /**
     * onBounce fires on every size change, with permitted true for finger-driven changes and false
     * for animated frames. onBounceRelease fires in onRelease before a release animation when the
     * size is positive, except a vertical header below the threshold. onRefresh fires when the
     * header settles at refreshHeight, onBounceEnd after a collapse animation ends.
     */
    public interface OnBounceListener {
        void onRefresh(float offset);

        void onBounceRelease();

        void onBounce(int offsetX, int offsetY, boolean permitted);

        void onBounceEnd();
    }

    /**
     * No-op listener so the anonymous listeners below override only onAnimationEnd. Android's
     * Animator.cancel also calls onAnimationEnd, so those end actions run on cancel too.
     */
    public static class BounceAnimatorListener implements Animator.AnimatorListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {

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
    }

    /**
     * Starts idle: no edge chosen, not refreshing, threshold 0; no header or footer exists until
     * setRefreshView.
     */
    public PullRefreshLayout(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2933317)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2933317);
            return;
        }

        pullRefreshEnabled = false;
        refreshing = false;
        finishing = false;
        refreshHeight = 0;
        progressScale = 0;
        direction = -1;
        bouncing = false;

        initHelper();
    }

    /**
     * dx is added to the header width or subtracted from the footer width; onNestedPreScroll
     * passes -newDx, so dragging away from the edge grows it and dragging back shrinks it. The
     * width is an int, so a fractional dx is truncated by the compound assignment. It returns true
     * only when the chosen edge is enabled, telling the caller to consume the scroll.
     */
    public final boolean bounceHorizontally(float dx) {
        if (PatchProxy.isSupport(new Object[]{dx}, this, changeQuickRedirect, 7391628)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{dx}, this, changeQuickRedirect, 7391628);
        }
        if (isHeadEnabled() && (direction == 0)) {
            LayoutParams params = (LayoutParams) headerView.getLayoutParams();
            params.width += dx;
            // Clamp at zero: a header 30 wide given dx -50 becomes -20, then 0.
            if (params.width < 0) {
                params.width = 0;
            }
            // Reaching zero ends the stretch, so a later move in the same drag may pick either
            // edge again.
            if (params.width == 0) {
                bouncing = false;
                direction = -1;
            }
            headerView.setLayoutParams(params);
            if (null != this.refreshListener) {
                // Header offsets are reported negative and the content moves right by the width;
                // footer offsets are positive and the content moves left.
                bounceX = -params.width;
                bounceY = 0;
                this.refreshListener.onBounce(-params.width, 0, true);
            }
            translateContentX(params.width);
            return true;
        } else if (isFootEnabled() && (direction == 1)) {
            LayoutParams params = (LayoutParams) footerView.getLayoutParams();
            params.width -= dx;
            if (params.width < 0) {
                params.width = 0;
            }
            if (params.width == 0) {
                bouncing = false;
                direction = -1;
            }
            footerView.setLayoutParams(params);
            if (null != this.refreshListener) {
                bounceX = params.width;
                bounceY = 0;
                this.refreshListener.onBounce(params.width, 0, true);
            }
            translateContentX(-params.width);
            return true;
        }
        return false;
    }

    /**
     * Vertical twin of bounceHorizontally with the same clamp and reset at zero; only the header
     * branch also updates the progress rotation.
     */
    public final boolean bounceVertically(float dy) {
        if (PatchProxy.isSupport(new Object[]{dy}, this, changeQuickRedirect, 3928377)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{dy}, this, changeQuickRedirect, 3928377);
        }
        if (isHeadEnabled() && (direction == 0)) {
            LayoutParams params = (LayoutParams) headerView.getLayoutParams();
            params.height += dy;
            if (params.height < 0) {
                params.height = 0;
            }
            if (params.height == 0) {
                bouncing = false;
                direction = -1;
            }
            headerView.setLayoutParams(params);
            if (null != this.refreshListener) {
                bounceX = 0;
                bounceY = -params.height;
                this.refreshListener.onBounce(0, -params.height, true);
            }
            // Rotation follows height over the threshold, e.g. height 50 with progressScale 100
            // gives 0.5.
            headerView.setProgressRotation(params.height / progressScale);
            translateContentY(params.height);
            return true;
        } else if (isFootEnabled() && (direction == 1)) {
            LayoutParams params = (LayoutParams) footerView.getLayoutParams();
            params.height -= dy;
            if (params.height < 0) {
                params.height = 0;
            }
            if (params.height == 0) {
                bouncing = false;
                direction = -1;
            }
            footerView.setLayoutParams(params);
            if (null != this.refreshListener) {
                bounceX = 0;
                bounceY = params.height;
                this.refreshListener.onBounce(0, bounceY, true);
            }
            translateContentY(-params.height);
            return true;
        }
        return false;
    }

    /**
     * Moves the content by translation only, so its layout and scroll position stay as they are;
     * translateContentY does the same on the Y axis.
     */
    public final void translateContentX(float offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, 7929501)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, 7929501);
            return;
        }
        if (null != contentView) contentView.setTranslationX(offset);
    }

    public final void translateContentY(float offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, 6524172)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, 6524172);
            return;
        }
        if (null != contentView) contentView.setTranslationY(offset);
    }

    /**
     * Collapses the footer width from start to 0 over 300 ms, reporting each frame to onBounce
     * with permitted false and moving the content with it; at the end it reports onBounceEnd and
     * clears all state flags.
     */
    public final void animateFooterWidth(int start) {
        if (PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, 15609385)) {
            PatchProxy.accessDispatch(new Object[]{start}, this, changeQuickRedirect, 15609385);
            return;
        }
        footerView.stopAnimation();
        // Cancelling runs the old animator's end listener, which nulls footerAnimator; the new
        // animator is assigned after, so that listener cannot null it.
        if (footerAnimator != null && footerAnimator.isRunning()) {
            footerAnimator.cancel();
        }
        ValueAnimator animatorTmp = ValueAnimator.ofFloat(start, 0f);
        footerAnimator = animatorTmp;
        animatorTmp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams layoutParams = (LayoutParams)footerView.getLayoutParams();
                // The animated float is truncated, so 12.7 becomes a width of 12.
                layoutParams.width = (int) ((Float) animation.getAnimatedValue()).floatValue();
                footerView.setLayoutParams(layoutParams);

                if (null != refreshListener) {
                    bounceX = layoutParams.width;
                    bounceY = 0;
                    refreshListener.onBounce(bounceX, bounceY, false);
                }

                translateContentX(-layoutParams.width);
            }
        });
        animatorTmp.addListener(new BounceAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != refreshListener) {
                    refreshListener.onBounceEnd();
                }
                resetState();
                footerAnimator = null;
            }
        });
        animatorTmp.setDuration(300);
        animatorTmp.start();
    }

    /**
     * Vertical twin of animateFooterWidth; the footer height goes from start to 0 and the content
     * moves up by that height on each frame.
     */
    public final void animateFooterHeight(int start) {
        if (PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, 14045184)) {
            PatchProxy.accessDispatch(new Object[]{start}, this, changeQuickRedirect, 14045184);
            return;
        }
        footerView.stopAnimation();
        if (footerAnimator != null && footerAnimator.isRunning()) {
            footerAnimator.cancel();
        }
        ValueAnimator animatorTmp = ValueAnimator.ofFloat(start, 0f);
        footerAnimator = animatorTmp;
        animatorTmp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams layoutParams = (LayoutParams)footerView.getLayoutParams();
                layoutParams.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                footerView.setLayoutParams(layoutParams);

                if (null != refreshListener) {
                    bounceX = 0;
                    bounceY = layoutParams.height;
                    refreshListener.onBounce(bounceX, bounceY, false);
                }

                translateContentY(-layoutParams.height);
            }
        });
        animatorTmp.addListener(new BounceAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != refreshListener) {
                    refreshListener.onBounceEnd();
                }
                resetState();
                footerAnimator = null;
            }
        });
        animatorTmp.setDuration(300);
        animatorTmp.start();
    }

    /**
     * Collapses the header width from start to 0 over 300 ms; the content moves right by the
     * remaining width and onBounce gets the negated width.
     */
    public final void animateHeaderWidth(int start) {
        if (PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, 3148630)) {
            PatchProxy.accessDispatch(new Object[]{start}, this, changeQuickRedirect, 3148630);
            return;
        }
        headerView.stopAnimation();
        if (headerAnimator != null && headerAnimator.isRunning()) {
            headerAnimator.cancel();
        }
        ValueAnimator animatorTmp = ValueAnimator.ofFloat(start, 0f);
        headerAnimator = animatorTmp;
        animatorTmp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
                layoutParams.width = (int) ((Float) animation.getAnimatedValue()).floatValue();
                headerView.setLayoutParams(layoutParams);

                if (null != refreshListener) {
                    bounceX = -layoutParams.width;
                    bounceY = 0;
                    refreshListener.onBounce(bounceX, bounceY, false);
                }

                translateContentX(layoutParams.width);
            }
        });
        animatorTmp.addListener(new BounceAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != refreshListener) {
                    refreshListener.onBounceEnd();
                }
                resetState();
                headerAnimator = null;
            }
        });
        animatorTmp.setDuration(300);
        animatorTmp.start();
    }

    /**
     * Collapses the header height to 0 over 300 ms, lowering the progress rotation with it. Used
     * both for an ordinary release below the threshold and, through finishRefresh, to close a
     * refresh.
     */
    public final void animateHeaderHeight(int start) {
        if (PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, 804796)) {
            PatchProxy.accessDispatch(new Object[]{start}, this, changeQuickRedirect, 804796);
            return;
        }
        headerView.stopAnimation();
        if (headerAnimator != null && headerAnimator.isRunning()) {
            headerAnimator.cancel();
        }
        // Nothing to collapse: state is cleared at once without an animator, and onBounceEnd is
        // not called on this path.
        if (start <= 0) {
            resetState();
            headerView.setProgressRotation(0);
            headerAnimator = null;
            return;
        }
        ValueAnimator animatorTmp = ValueAnimator.ofFloat(start, 0f);
        headerAnimator = animatorTmp;
        animatorTmp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
                layoutParams.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                headerView.setLayoutParams(layoutParams);

                if (null != refreshListener) {
                    bounceX = 0;
                    bounceY = -layoutParams.height;
                    refreshListener.onBounce(bounceX, bounceY, false);
                }

                // The cast to float keeps the fraction, e.g. height 30 over progressScale 120
                // gives 0.25 rather than 0.
                headerView.setProgressRotation((float)layoutParams.height / progressScale);
                translateContentY(layoutParams.height);
            }
        });
        animatorTmp.addListener(new BounceAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != refreshListener) {
                    refreshListener.onBounceEnd();
                }
                resetState();
                headerAnimator = null;
            }
        });
        animatorTmp.setDuration(300);
        animatorTmp.start();
    }

    /**
     * Clears the flags only; view sizes, content translation and bounceX/bounceY keep their
     * values.
     */
    public final void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 775380)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 775380);
            return;
        }
        finishing = false;
        refreshing = false;
        bouncing = false;
        direction = -1;
    }

    /**
     * Moves the header height from start to refreshHeight, e.g. released at 180 with a threshold
     * of 120 it shrinks to 120. Its end listener reports onRefresh but does not call resetState,
     * so refreshing stays true until finishRefresh's collapse ends.
     */
    public void animateHeaderRefresh(final int start) {
        if (PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, 9207072)) {
            PatchProxy.accessDispatch(new Object[]{start}, this, changeQuickRedirect, 9207072);
            return;
        }
        // refreshing is set after the old animator is canceled, as its end listener may run
        // resetState. Once set, onRelease ignores releases and the footer cannot start until
        // resetState runs.
        if (headerAnimator != null && headerAnimator.isRunning()) {
            headerAnimator.cancel();
        }
        refreshing = true;
        // Pins the header as the active edge so later drags while refreshing resize it.
        direction = 0;
        ValueAnimator animatorTmp = ValueAnimator.ofFloat(start, refreshHeight);
        headerAnimator = animatorTmp;
        animatorTmp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
                layoutParams.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                headerView.setLayoutParams(layoutParams);
                if (null != refreshListener) {
                    bounceX = 0;
                    bounceY = -layoutParams.height;
                    refreshListener.onBounce(bounceX, bounceY, false);
                }
                translateContentY(layoutParams.height);
            }
        });
        animatorTmp.addListener(new BounceAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                headerView.startRefreshAnimation();
                if (null != refreshListener) {
                    refreshListener.onRefresh(refreshHeight);
                }
                headerAnimator = null;
            }
        });
        animatorTmp.setDuration(300);
        animatorTmp.start();
    }

    /**
     * The header is handed out only in vertical mode; in horizontal mode this returns null.
     */
    public RefreshHeaderView getHeaderView() {
        return orientation == 1 ? headerView : null;
    }

    /**
     * 根据视图偏移与尺寸计算比例，系数为0.4，最小为0.01
     */
    public final double calcHorizontalBounce(View scrollingView, int dx) {
        if (PatchProxy.isSupport(new Object[]{scrollingView, dx}, this, changeQuickRedirect, 14884252)) {
            return (double) PatchProxy.accessDispatch(new Object[]{scrollingView, dx}, this, changeQuickRedirect, 14884252);
        }
        int scrollViewWidth = scrollingView.getMeasuredWidth();
        // With width 1000 and the target at x -200 the factor is (1000 - 200) / 1000 * 0.4 = 0.32,
        // so dx -50 becomes -16. getX includes translation, so when the target is the translated
        // content view, the factor falls as the stretch grows.
        double scrolledPercentage = (scrollViewWidth - (1 * Math.abs(scrollingView.getX()))) / 1d / scrollViewWidth * 0.4f;
        double finalPercentage = scrolledPercentage <= 0.01
                ? 0.01
                : scrolledPercentage;
        return finalPercentage * dx;
    }

    /**
     * Vertical twin of calcHorizontalBounce: height 800 at y 200 gives (800 - 200) / 800 * 0.4 =
     * 0.3, so dy -40 becomes -12; the 0.01 floor is reached once |y| is 780 or more.
     */
    public final double calcVerticalBounce(View scrollingView, int dy) {
        if (PatchProxy.isSupport(new Object[]{scrollingView, dy}, this, changeQuickRedirect, 11442343)) {
            return (double) PatchProxy.accessDispatch(new Object[]{scrollingView, dy}, this, changeQuickRedirect, 11442343);
        }
        int scrollViewHeight = scrollingView.getMeasuredHeight();
        double scrolledPercentage = (scrollViewHeight - (1 * Math.abs(scrollingView.getY()))) / 1d / scrollViewHeight * 0.4f;
        double finalPercentage = scrolledPercentage <= 0.01
                ? 0.01
                : scrolledPercentage;
        return finalPercentage * dy;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5453022)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5453022);
            return;
        }
        super.onAttachedToWindow();
        // Content is taken as child 0 at attach time; the header and footer added by
        // setRefreshView are appended to the child list.
        contentView = getChildAt(0);
    }

    /**
     * Returns true, swallowing the fling, while the active edge has a positive size, so the
     * content does not fling while stretched.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (PatchProxy.isSupport(new Object[]{target, velocityX, velocityY}, this, changeQuickRedirect, 11613656)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{target, velocityX, velocityY}, this, changeQuickRedirect, 11613656);
        }
        if (orientation == 1) {
            if (direction == 0) {
                return getLayoutHeight(headerView) > 0;
            } else if (direction == 1) {
                return getLayoutHeight(footerView) > 0;
            }
        } else {
            if (direction == 0) {
                return getLayoutWidth(headerView) > 0;
            } else if (direction == 1) {
                return getLayoutWidth(footerView) > 0;
            }
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.isSupport(new Object[]{target, dx, dy, consumed, type}, this, changeQuickRedirect, 12762221)) {
            PatchProxy.accessDispatch(new Object[]{target, dx, dy, consumed, type}, this, changeQuickRedirect, 12762221);
            return;
        }
        /**
         * 0 TYPE_TOUCH      手指拖动滚动
         * 1 TYPE_NON_TOUCH  fling
         */
        switch (type) {
            case 0:
                if (!isBounceEnabled()) return;

                if (orientation == 1) {
                    // The cast truncates toward zero, so a drag of dy -2 at factor 0.3 gives 0 and
                    // cannot start a stretch.
                    int newDy = (int)calcVerticalBounce(target, dy);
                    if (!bouncing) {
                        // The two checks need opposite signs of newDy, so at most one edge is
                        // chosen; the footer may not start while a refresh is shown.
                        if (newDy < 0 && !canScrollUp() && isHeadEnabled()) {
                            direction = 0;
                            bouncing = true;
                        }
                        if (newDy > 0 && !canScrollDown() && isFootEnabled() && !isRefreshing()) {
                            direction = 1;
                            bouncing = true;
                        }
                    }
                    if (isRefreshing()){
                        // Dragging further toward the header once it is at or past refreshHeight
                        // is swallowed without growing it, capping the header at the refresh
                        // height.
                        if (newDy < 0 && getLayoutHeight(headerView) >= refreshHeight) {
                            consumed[1] = dy;
                        } else {
                            // while refreshing the raw distance is used without damping
                            if (bounceVertically(-dy)) {
                                consumed[1] = dy;
                            }
                        }
                    } else {
                        // The whole dy is consumed even though only the damped share is applied,
                        // e.g. dy -40 at factor 0.4 grows the header by 16 while the content
                        // scrolls by none of the 40.
                        if (bounceVertically(-newDy)) {
                            consumed[1] = dy;
                        }
                    }
                } else {
                    // Horizontal path: same damping and edge choice, with no refreshing checks.
                    int newDx = (int)calcHorizontalBounce(target, dx);
                    if (!bouncing) {
                        if (newDx < 0 && !canScrollLeft() && isHeadEnabled()) {
                            direction = 0;
                            bouncing = true;
                        }
                        if (newDx > 0 && !canScrollRight() && isFootEnabled()) {
                            direction = 1;
                            bouncing = true;
                        }
                    }
                    if (bounceHorizontally(-newDx)) {
                        consumed[0] = dx;
                    }
                }
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Distance left over by the child is ignored; stretching is driven only before the child
        // scrolls.
        return;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        if (PatchProxy.isSupport(new Object[]{child, target, nestedScrollAxes, type}, this, changeQuickRedirect, 11392474)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{child, target, nestedScrollAxes, type}, this, changeQuickRedirect, 11392474);
        }
        // Accepts only scrolls along this layout's orientation axis, and only when some edge is
        // enabled.
        if ((this.orientation == 0
                && (nestedScrollAxes & View.SCROLL_AXIS_HORIZONTAL) != 0)
                || (this.orientation == 1
                && (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0)) {
            if (isBounceEnabled()) {
                // only touch scrolling (type 0) is accepted
                if (type == 0) return true;
            }
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        if (PatchProxy.isSupport(new Object[]{target, type}, this, changeQuickRedirect, 10523156)) {
            PatchProxy.accessDispatch(new Object[]{target, type}, this, changeQuickRedirect, 10523156);
            return;
        }
        // Every end of an accepted nested scroll triggers onRelease, which settles or keeps any
        // stretch.
        nestedScrollHelper.onStopNestedScroll(target, type);
        onRelease();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Post-fling is never consumed; flings are only blocked before they start, by
        // onNestedPreFling.
        return false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        if (PatchProxy.isSupport(new Object[]{child, target, axes, type}, this, changeQuickRedirect, 14617401)) {
            PatchProxy.accessDispatch(new Object[]{child, target, axes, type}, this, changeQuickRedirect, 14617401);
            return;
        }
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    /**
     * True while the content can still scroll toward its bottom; false means the content is at the
     * bottom edge, where a footer stretch may begin.
     */
    public boolean canScrollDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16346840)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16346840);
        }
        if (contentView == null) {
            return false;
        }
        return contentView.canScrollVertically(1);
    }

    /**
     * Checks whether the content can still scroll toward its start; false lets a horizontal header
     * stretch begin.
     */
    public boolean canScrollLeft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7495520)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7495520);
        }
        if (contentView == null) {
            return false;
        }
        return contentView.canScrollHorizontally(-1);
    }

    /**
     * Checks whether the content can still scroll toward its end; false lets a horizontal footer
     * stretch begin.
     */
    public boolean canScrollRight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15332757)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15332757);
        }
        if (contentView == null) {
            return false;
        }
        return contentView.canScrollHorizontally(1);
    }

    /**
     * Checks whether the content can still scroll toward its top; false lets a header stretch
     * begin.
     */
    public boolean canScrollUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16365573)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16365573);
        }
        if (contentView == null) {
            return false;
        }
        return contentView.canScrollVertically(-1);
    }

    /**
     * Sets threshold and rotation scale from one value, e.g. 120 makes both 120.0. At the initial
     * 0, onRelease never starts a refresh, since it also requires refreshHeight > 0.
     */
    public void setRefreshHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, 1235540)) {
            PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, 1235540);
            return;
        }
        this.refreshHeight = (float) height;
        this.progressScale = this.refreshHeight * 1.0f;
    }

    public void setRefreshView(int orientation) {
        if (PatchProxy.isSupport(new Object[]{orientation}, this, changeQuickRedirect, 12899076)) {
            PatchProxy.accessDispatch(new Object[]{orientation}, this, changeQuickRedirect, 12899076);
            return;
        }
        // Old edge views are detached before new ones are made, so repeated calls do not stack
        // extra children.
        removeView(headerView);
        removeView(footerView);

        this.orientation = orientation;

        LayoutParams headerParams, footerParams;
        // Only 1 gives vertical edges; any other value builds horizontal ones. Each edge starts at
        // size 0 along the stretch axis and fills the other axis.
        if (orientation == 1) {
            headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP);
            footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM);
        } else {
            headerParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.START);
            footerParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.END);
        }

        // Fresh views drop any colour set earlier, so setRefreshBgColor must be called after this.
        headerView = new RefreshHeaderView(getContext());
        addView(headerView, headerParams);

        footerView = new RefreshHeaderView(getContext());
        addView(footerView, footerParams);
    }

    /**
     * Closes a shown refresh: the header waits at least getMinShowTime milliseconds when that is
     * positive, then collapses from its measured height. The collapse's end listener runs
     * resetState, which clears refreshing and finishing together.
     */
    public void finishRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6677416)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6677416);
            return;
        }
        // A header animation still in progress is cancelled so it cannot keep writing the header
        // height during the collapse.
        if (headerAnimator != null && headerAnimator.isRunning()) {
            headerAnimator.cancel();
        }
        finishing = true;
        int miniTime = headerView.getMinShowTime();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A header with measured height 0 takes the start <= 0 path in animateHeaderHeight
                // and resets at once.
                animateHeaderHeight(null == headerView ? 0 : headerView.getMeasuredHeight());
            }
        };
        if (miniTime > 0) {
            postDelayed(runnable, miniTime);
        } else {
            runnable.run();
        }
    }

    /**
     * Reads the requested layout height, not the measured one, and gives 0 when the view or its
     * params are null; the fling and refresh checks use it along the stretch axis, where it is
     * never MATCH_PARENT.
     */
    public final int getLayoutHeight(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3959621)) {
            return (int) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3959621);
        }
        return (view != null && view.getLayoutParams() != null) ?
                view.getLayoutParams().height : 0;
    }

    public final int getLayoutWidth(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4931037)) {
            return (int) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4931037);
        }
        return (view != null && view.getLayoutParams() != null) ?
                view.getLayoutParams().width : 0;
    }

    /**
     * Settles the stretch when a nested scroll stops. Only one edge block can match, since
     * direction holds one value and animateHeaderRefresh keeps it at 0. A size of zero just resets
     * the flags.
     */
    public final void onRelease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9589526)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9589526);
            return;
        }
        // Releases during a refresh are ignored, leaving the header at refreshHeight for
        // finishRefresh to close.
        if (isRefreshing()) {
            return;
        }
        bouncing = false;
        if (orientation == 1) {
            if (isHeadEnabled() && direction == 0) {
                LayoutParams params = (LayoutParams) headerView.getLayoutParams();
                // With refreshHeight 120, a header released at 150 starts a refresh, while one
                // released at 90 collapses.
                if (params.height >= refreshHeight && refreshHeight > 0) {
                    if (null != refreshListener) {
                        refreshListener.onBounceRelease();
                    }
                    animateHeaderRefresh(params.height);
                } else {
                    // This collapse below the threshold does not call onBounceRelease, unlike the
                    // other release branches.
                    if (params.height > 0) {
                        animateHeaderHeight(params.height);
                    } else {
                        resetState();
                    }
                }
            }
            if (isFootEnabled() && (direction == 1)) {
                LayoutParams params = (LayoutParams) footerView.getLayoutParams();
                if (params.height > 0) {
                    if(null != refreshListener) {
                        refreshListener.onBounceRelease();
                    }
                    animateFooterHeight(params.height);
                } else {
                    resetState();
                }
            }
        } else {
            if (isHeadEnabled() && direction == 0) {
                LayoutParams params = (LayoutParams) headerView.getLayoutParams();
                if (params.width > 0) {
                    if (null != refreshListener) {
                        refreshListener.onBounceRelease();
                    }
                    animateHeaderWidth(params.width);
                } else {
                    resetState();
                }
            }
            if (isFootEnabled() && (direction == 1)) {
                LayoutParams params = (LayoutParams) footerView.getLayoutParams();
                if (params.width > 0) {
                    if (null != refreshListener) {
                        refreshListener.onBounceRelease();
                    }
                    animateFooterWidth(params.width);
                } else {
                    resetState();
                }
            }
        }
    }

    /**
     * Footer stretch needs bounceMode "foot" or "all".
     */
    public boolean isFootEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 73518)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 73518);
        }
        return TextUtils.equals(this.bounceMode, (CharSequence)"foot") || TextUtils.equals(this.bounceMode, (CharSequence)"all");
    }

    /**
     * Header stretch needs pullRefreshEnabled or bounceMode "head" or "all".
     */
    public boolean isHeadEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9686618)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9686618);
        }
        return this.pullRefreshEnabled || TextUtils.equals(this.bounceMode, (CharSequence)"head") || TextUtils.equals(this.bounceMode, (CharSequence)"all");
    }

    public boolean isPullRefreshEnabled() {
        return this.pullRefreshEnabled;
    }

    /**
     * Gates nested-scroll acceptance, pre-scroll handling and touch interception.
     */
    public boolean isBounceEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11700313)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11700313);
        }
        return this.isHeadEnabled() || this.isFootEnabled();
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public boolean isFinishing() {
        return this.finishing;
    }

    /**
     * Based on direction, not the bouncing field, so this stays true through release and refresh
     * animations until resetState or a size of zero resets direction.
     */
    public boolean isBouncing() {
        if (this.direction != -1) {
            return true;
        }
        return false;
    }

    public int getBounceX() {
        return this.bounceX;
    }

    public int getBounceY() {
        return this.bounceY;
    }

    /**
     * Reports the axes the helper stored in onNestedScrollAccepted; the helper clears them in
     * onStopNestedScroll.
     */
    @Override
    public int getNestedScrollAxes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8434742)) {
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8434742);
        }
        return this.nestedScrollHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 14013732)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 14013732);
        }

        // With no edge enabled this layout never intercepts touches; otherwise it leaves the
        // choice to FrameLayout.
        if (!isBounceEnabled()) return false;

        return super.onInterceptTouchEvent(motionEvent);
    }

    public void setBounceEnable(String bounceEnable) {
        this.bounceMode = bounceEnable;
    }

    public void setOnRefreshListener(OnBounceListener listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnabled = pullRefreshEnable;
    }

    /**
     * Colours only the header view; the footer keeps its own background.
     */
    public void setRefreshBgColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 5855024)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 5855024);
            return;
        }
        headerView.setBackgroundColor(color);
    }

    /**
     * Called once from the constructor; nestedScrollHelper stays null if the constructor body is
     * skipped by the PatchProxy check.
     */
    public final void initHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6782327)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6782327);
            return;
        }
        nestedScrollHelper = new NestedScrollingParentHelper(this);
    }
}
