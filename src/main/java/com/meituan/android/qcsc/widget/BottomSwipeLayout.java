/*
 * Hosts one draggable first child that slides vertically between a collapsed position, where only
 * a peek height shows at the bottom, and an expanded position where its whole measured height is
 * visible. Measuring computes the child's unbounded height and the peek height, then
 * updatePositions derives the collapsed top, expanded top and slide range that the ViewDragHelper
 * callback uses to capture and clamp the child. Touch interception decides for each gesture
 * whether the helper gets events, skipping an optional excepted area inside the child. On release
 * the child either flings within the range or snaps to one end by two ratios. A listener hears
 * offsets, drag-state changes and the final resting state, and a shadow delegate draws beneath the
 * children.
 */
package com.meituan.android.qcsc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.delegate.DefaultShadowDelegate2;
import com.meituan.android.qcsc.widget.delegate.ShadowDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BottomSwipeLayout extends FrameLayout {
    /**
     * Patch hook read by the PatchProxy.isSupport checks that open many methods; when a check
     * succeeds the call goes through PatchProxy.accessDispatch instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor around dragCallback; its fling and settle animations advance only
     * while computeScroll keeps calling continueSettling.
     */
    public ViewDragHelper dragHelper;
    //The scroll range, relative to the total height of the child
    public int slideRange;
    //Top of the content when only the peek height is visible
    public int baseTop;
    //The coordinate position when folded
    public int collapsedTop;
    //The coordinate position when unfolded
    public int expandedTop;
    //Height that stays visible when folded
    public int peekHeight;
    //Actual measured view height
    public int contentHeight;
    //The current drag state
    public int scrollState;
    //The draggable content, the first child
    public View contentView;
    /**
     * Decided again on each gesture in onInterceptTouchEvent and read by canCapture and
     * onTouchEvent; set to false for good when there is no first child.
     */
    public boolean intercepted;//Whether to intercept the drag event
    @Nullable
    public View exceptView;//Shield area, don't intercept drag event.
    /**
     * When false, touches are not intercepted and every onLayout snaps the child back to its
     * stored expanded or collapsed top.
     */
    public boolean dragOpen;// activate drag

    /**
     * While true, the next onLayout places the child at the stored end instead of keeping its
     * dragged top; setExpand and setPeekHeight(..., true) set it again so a requested state is
     * applied once.
     */
    public boolean layoutPending;
    public boolean expanded;//Whether to unfold. on-layout processing will be modified according to this condition

    /**
     * May be null; each notification checks it first.
     */
    public ScrollListener scrollListener;
    public boolean useRatio;//Whether to use two ratios to record the switching threshold
    public float openRatio;//Expand and fold switching thresholds. (Positive) Automatically expand when it is not expanded and exceeds this ratio value
    public float closeRatio;//Expand and fold switching thresholds. (Inverted) Auto-folded when expanded and exceeds this ratio value
    public ShadowDelegate shadowDelegate;//Draws the shadow and background

    /**
     * Forwards each ViewDragHelper callback to an overridable method of this class.
     */
    public ViewDragHelper.Callback dragCallback;

    public BottomSwipeLayout(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4222342)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4222342);
        }
    }

    public BottomSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5942701)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5942701);
        }
    }

    public BottomSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 10506102)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 10506102);
            return;
        }
        // Defaults: not expanded and ratio mode off, so a release flings rather than snapping.
        scrollState = 0;
        intercepted = true;
        dragOpen = true;
        layoutPending = true;
        expanded = false;
        useRatio = false;
        openRatio = 0f;
        closeRatio = 0f;
        dragCallback = new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return canCapture(child, pointerId);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getDragRange(child);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int top, int dy) {
                // Keeps the child's current left, so drags only move it vertically.
                return contentView.getLeft();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return clampPosition(child, top, dy);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                onPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                onScrollStateChanged(state);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                BottomSwipeLayout.this.onViewReleased(releasedChild, xvel, yvel);
            }
        };
        dragHelper = ViewDragHelper.create(this, dragCallback);
        // The shadow flag defaults to true when the attribute is absent; the typed array is
        // recycled only after the delegate has been set up.
        TypedArray array = context.obtainStyledAttributes(attrs, QcscWidgetAttrs.QcscWidget);
        boolean enableShadow = array.getBoolean(QcscWidgetAttrs.QcscWidget_qcsc_enableShadow, true);
        //Shadow helper
        shadowDelegate = new DefaultShadowDelegate2();
        shadowDelegate.setEnableShadow(enableShadow);
        // The delegate gets the raw attribute set so it can read its own attributes.
        shadowDelegate.init(this, context, attrs);
        array.recycle();
    }

    /*
     *Enable or disable dragging
     */
    public void setDragOpen(boolean dragOpen) {
        this.dragOpen = dragOpen;
    }

    public boolean getDragOpen() {
        return dragOpen;
    }

    /*
     *Set background radius and background color
     */
    public void setBgRadius(float radius) {
        if (PatchProxy.isSupport(new Object[]{new Float(radius)}, this, changeQuickRedirect, 4281670)) {
            PatchProxy.accessDispatch(new Object[]{new Float(radius)}, this, changeQuickRedirect, 4281670);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setBgRadius(radius);
        }
    }

    public void setContentBackgroundColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, 8406710)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, 8406710);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setContentBackgroundColor(color);
        }
    }

    /*
     *Set shadow switch, shadow mask color and shadow size
     */
    public void setEnableShadow(boolean enableShadow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enableShadow ? (byte)1 : 0)}, this, changeQuickRedirect, 6035065)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enableShadow ? (byte)1 : 0)}, this, changeQuickRedirect, 6035065);
            return;
        }
        // Skips the redraw when the flag is unchanged.
        if (shadowDelegate.isEnableShadow() == enableShadow) return;
        shadowDelegate.setEnableShadow(enableShadow);
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 2309615)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 2309615);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowColor(shadowColor);
        }
    }

    public void setShadowRadius(float shadowRadius) {
        if (PatchProxy.isSupport(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 2046839)) {
            PatchProxy.accessDispatch(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 2046839);
            return;
        }
        if (shadowDelegate != null) {
            shadowDelegate.setShadowRadius(shadowRadius);
        }
    }

    /**
     * x and y are in the group's own coordinates, and right and bottom edges are exclusive;
     * returns the topmost direct child under the point, or null when none is hit, without checking
     * visibility.
     */
    public final View findChildAt(ViewGroup group, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{group, new Integer(x), new Integer(y)}, this, changeQuickRedirect, 13247397)) {
            return (View) PatchProxy.accessDispatch(new Object[]{group, new Integer(x), new Integer(y)}, this, changeQuickRedirect, 13247397);
        }
        View rt = null;
        //Later children are drawn on top, so search from the last one
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if ((x < child.getLeft())
                    || (x >= child.getRight())
                    || (y < child.getTop())
                    || (y >= child.getBottom()))//Outside the view range
            {
                continue;
            }
            return child;
        }
        return rt;
    }

    public int getDragRange(View child) {
        if (PatchProxy.isSupport(new Object[]{child}, this, changeQuickRedirect, 6993255)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{child}, this, changeQuickRedirect, 6993255);
        }
        // Only the content view reports a nonzero vertical range, which is what lets the helper
        // count vertical touch slop for it.
        return child == contentView ? slideRange : 0;
    }

    public int clampPosition(View child, int top, int dy) {
        if (PatchProxy.isSupport(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, 16292188)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, 16292188);
        }
        // For example, with expandedTop 400 and collapsedTop 880, a requested top of 300 returns
        // 400 and 950 returns 880.
        return ((child == contentView) ? Math.min(Math.max(top, expandedTop), collapsedTop) : 0);
    }

    public final int clampTop(int top) {
        if (PatchProxy.isSupport(new Object[]{new Integer(top)}, this, changeQuickRedirect, 13786504)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(top)}, this, changeQuickRedirect, 13786504);
        }
        // Same clamp as clampPosition, used by onLayout to keep a dragged child inside the range
        // after the positions are recomputed.
        return Math.min(Math.max(top, expandedTop), collapsedTop);
    }

    public boolean canCapture(View view, int pointerId) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(pointerId)}, this, changeQuickRedirect, 9890957)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(pointerId)}, this, changeQuickRedirect, 9890957);
        }
        // Capture needs both the current gesture's intercept decision and the content view.
        return intercepted && view == contentView;
    }

    public void onPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 14699946)) {
            PatchProxy.accessDispatch(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 14699946);
            return;
        }
        if (changedView == contentView) {
            if (scrollListener != null) {
                // Zero when collapsed and negative as the child rises; with baseTop 880 and
                // slideRange 480, a top of 640 reports -240 of 480.
                int diff = top - baseTop;
                scrollListener.onScrolled(diff, slideRange);
            }
        }
    }

    public void onScrollStateChanged(int newState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(newState)}, this, changeQuickRedirect, 12481253)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(newState)}, this, changeQuickRedirect, 12481253);
            return;
        }
        // The listener hears only real changes, but the field is stored each time.
        if (scrollState != newState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(newState);
            }
        }
        scrollState = newState;
        //0: idle
        if (newState == 0) {
            // Runs after each return to idle, including the end of the animated slide in
            // updatePeekHeight.
            notifyScrollListener();
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12401842)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12401842);
            return;
        }
        super.computeScroll();
        // Advances the settle animation by one frame and posts another frame while it is still
        // moving; without this the fling or slide started on release would not progress.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (PatchProxy.isSupport(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, 9049150)) {
            PatchProxy.accessDispatch(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, 9049150);
            return;
        }
        //For processing input events
        if (releasedChild == contentView) {
            // The target starts at the expanded end and switches to collapsed only if the ratio
            // test below chooses it.
            int y = expandedTop;
            if (!useRatio) {
                // Without ratios the release velocity is flung within expandedTop to collapsedTop,
                // so the child can come to rest anywhere in between and expanded is not updated.
                dragHelper.flingCapturedView(contentView.getLeft(), y, contentView.getLeft(), collapsedTop);
            } else {//Use two different ratios
                // Visible height of the child, from its top to the bottom of this layout, less the
                // excepted view's height.
                int offsetY = getMeasuredHeight() - contentView.getTop();//Check the control Y offset from the bottom
                if (exceptView != null) {
                    offsetY -= exceptView.getMeasuredHeight();
                }
                // Both thresholds use the content height less the excepted view; with
                // contentHeight 600, openRatio 0.3 and closeRatio 0.2 they are 180 and 480.
                float ratio1 = (exceptView == null ? contentHeight : (contentHeight - exceptView.getMeasuredHeight())) * openRatio,//Unfolding height threshold
                        ratio2 = (exceptView == null ? contentHeight : (contentHeight - exceptView.getMeasuredHeight())) * (1f - closeRatio);//Folding height threshold
                // yvel is in pixels per second and positive downward, so this threshold is
                // compared with both signs below.
                int yVelo = DensityUtils.dip2px(getContext(), 600f);//The minimum speed requirement for triggering status switching, 600dp
                // With the thresholds 180 and 480: when expanded, a visible height of 450 or a
                // downward fling at or above the threshold collapses. When collapsed, a visible
                // 150 without a fast upward fling stays collapsed, while a visible 200 or an
                // upward fling at or beyond -yVelo expands.
                if ((expanded && (offsetY < ratio2 || yvel >= yVelo))
                        || (!expanded && (offsetY < ratio1 && yvel > -yVelo)))
                    y = collapsedTop;
                // Stored so the next release test and the next pending layout use the new state.
                expanded = y == expandedTop;
                dragHelper.smoothSlideViewTo(contentView, contentView.getLeft(), y);
            }
            // Starts the frame loop that computeScroll keeps going.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5608997)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5608997);
            return;
        }
        super.onFinishInflate();
        // Only the first child is ever dragged; any others are laid out by FrameLayout but never
        // captured.
        contentView = getChildAt(0);
        if (shadowDelegate != null && contentView != null) {
            shadowDelegate.bindContentView(contentView);
        }
        // With no child, onTouchEvent falls back to the FrameLayout behavior.
        if (contentView == null) {
            intercepted = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 4290143)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 4290143);
        }
        // Hit test over this layout's children; dragging can start only over the content view.
        View view = dragHelper.findTopChildUnder((int) ev.getX(), (int) ev.getY());
        if (dragOpen && view == contentView) {
            boolean flag = false;
            if (contentView instanceof ViewGroup) {
                // Converts the touch to the content's coordinates to find which of its direct
                // children is under the finger; a content view that is not a ViewGroup leaves flag
                // false, so it is never dragged.
                View child = findChildAt((ViewGroup) contentView, (int) (ev.getX() - contentView.getLeft()),
                        (int) (ev.getY() - contentView.getTop()));
                // The excepted view is matched only when it is a direct child of the content view.
                flag = exceptView == null || child != exceptView;
            }
            intercepted = flag;
            if (flag) {
                // The helper returns true once the touch passes slop on a capturable child.
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
        } else {
            intercepted = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final void updatePositions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14849778)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14849778);
            return;
        }
        // Example: layout height 1000, contentHeight 600 and peekHeight 120 give slideRange 480,
        // baseTop and collapsedTop 880, and expandedTop 400.
        slideRange = contentHeight - peekHeight;
        baseTop = getMeasuredHeight() - peekHeight;
        collapsedTop = baseTop;
        // This works out to the layout height minus contentHeight, so when fully expanded the
        // child's bottom meets the layout's bottom; it goes negative when the content is taller
        // than the layout.
        expandedTop = collapsedTop - slideRange;
    }

    public final void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 12978657)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 12978657);
            return;
        }
        //Measure the content without a height limit
        measureChildWithMargins(contentView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, 0), 0);
        contentHeight = contentView.getMeasuredHeight();
        // An unset peek becomes 20% of the content, truncated, e.g. 600 gives 120; once it is
        // nonzero it is kept on later measures.
        if (peekHeight == 0) {
            peekHeight = (int) (contentHeight * 0.2);
        }
        updatePositions();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte)1 : 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, 15830208)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte)1 : 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, 15830208);
            return;
        }
        // On the first layout, or after a state change is requested, FrameLayout places the
        // children first and the content is then shifted to the chosen end.
        if (!dragOpen || layoutPending) {
            super.onLayout(changed, l, t, r, b);
            //Automatically enter the current expanded or folded state when layout
            int top = expanded ? expandedTop : collapsedTop;
            // The end position is added to the top FrameLayout gave the child, so a top margin or
            // gravity offset shifts the result by the same amount.
            contentView.layout(contentView.getLeft(), top + contentView.getTop(), contentView.getRight(), top + contentView.getBottom());
            // Cleared so that later layouts keep the dragged position.
            layoutPending = false;
        } else {
            //Keep the current position, clamped to the drag range
            int top = clampTop(contentView.getTop());
            final int left = contentView.getLeft();
            // Uses contentHeight, measured unbounded, for the bottom, so the child keeps its full
            // height even when it reaches below this layout.
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 15708050)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 15708050);
            return;
        }
        // Must come first: super measures every child and sets this layout's height, which
        // updatePositions needs. measureContent then measures the first child again without a
        // height limit, replacing its measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureContent(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 4712029)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 4712029);
            return;
        }
        if (shadowDelegate != null) {
            // Drawn before the children so the shadow lies under them.
            shadowDelegate.drawShadow(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 15695061)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 15695061);
        }
        // While intercepted, the whole gesture is consumed and any exception from the helper is
        // ignored.
        if (intercepted) {
            try {
                dragHelper.processTouchEvent(ev);
            } catch (Exception e) {
            }
            return true;
        } else
            return super.onTouchEvent(ev);
    }

    /**
     * Set peek height
     */
    public void setPeekHeight(int peekHeight, boolean layoutAgain) {
        if (PatchProxy.isSupport(new Object[]{new Integer(peekHeight), new Byte(layoutAgain ? (byte)1 : 0)}, this, changeQuickRedirect, 8438765)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(peekHeight), new Byte(layoutAgain ? (byte)1 : 0)}, this, changeQuickRedirect, 8438765);
            return;
        }
        // Without layoutAgain only the field changes; the positions are recomputed at the next
        // measure.
        this.peekHeight = peekHeight;
        if (layoutAgain) {
            layoutPending = true;
            requestLayout();
        }
    }

    /**
     * 更新peek height
     */
    public void updatePeekHeight(int peekHeight, boolean supportAnim) {
        if(PatchProxy.isSupport(new Object[]{new Integer(peekHeight), new Byte(supportAnim ? (byte)1 : 0)}, this, changeQuickRedirect, 2558036)){
            PatchProxy.accessDispatch(new Object[]{new Integer(peekHeight), new Byte(supportAnim ? (byte)1 : 0)}, this, changeQuickRedirect, 2558036);
            return;
        }
        //处理逻辑是：peekheight更新后，计算新的height
        if (peekHeight != this.peekHeight && peekHeight > 0) {
            this.peekHeight = peekHeight;
            updatePositions();

            int oldTop = contentView.getTop();
            if (collapsedTop != oldTop) {
                if (supportAnim) {
                    // Uses the settle animation driven by computeScroll; its return to idle then
                    // triggers onScrollEnd.
                    dragHelper.smoothSlideViewTo(contentView, contentView.getLeft(), collapsedTop);
                    ViewCompat.postInvalidateOnAnimation(contentView);
                } else {
                    // Moves the child directly, so the helper reports nothing; onPositionChanged
                    // is called by hand to send onScrolled, and no onScrollEnd follows.
                    ViewCompat.offsetTopAndBottom(contentView, collapsedTop - oldTop);
                    onPositionChanged(contentView, contentView.getLeft(), collapsedTop, 0, collapsedTop - oldTop);
                }
            }
        }
    }

    /************************开放的数据和方法*****************************/
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void notifyScrollListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8674251)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8674251);
            return;
        }
        if (scrollListener != null) {
            //0: folded, 1: fully unfolded, 2: in between
            @ScrollEndState
            int state = 0;
            // Example with collapsedTop 880 and expandedTop 400: a top of 880 gives 0, a top of
            // 640 gives 2, and a top of 400 gives 1.
            if (contentView.getTop() < collapsedTop) {
                state = contentView.getTop() <= expandedTop ? 1 : 2;
            }
            // Distance risen above the collapsed top, e.g. 240 for a top of 640.
            int fromOffset = collapsedTop - contentView.getTop();
            scrollListener.onScrollEnd(state, fromOffset);
        }
    }

    public void setExpand(boolean expand) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expand ? (byte)1 : 0)}, this, changeQuickRedirect, 2651328)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expand ? (byte)1 : 0)}, this, changeQuickRedirect, 2651328);
            return;
        }
        // Takes effect at the next layout as a jump, without animation.
        this.expanded = expand;
        layoutPending = true;
        requestLayout();
    }

    public void setExceptView(View v) {
        // It must be a direct child of the content view to block dragging, and its measured height
        // is also taken off the ratio thresholds.
        exceptView = v;
    }

    /**
     * Marks the int states passed to onScrollEnd; it declares no members or retention.
     */
    public @interface ScrollEndState {
    }

    //滚动监听器
    public interface ScrollListener {
        /**
         * dy is the top relative to baseTop, negative while expanding; totalDistance is
         * slideRange.
         */
        void onScrolled(int dy, int totalDistance);
        void onScrollStateChanged(int state);
        /**
         * height is how far the child's top sits above the collapsed top.
         */
        void onScrollEnd(@ScrollEndState int state, int height);
    }
}
