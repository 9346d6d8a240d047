/*
 * Implements a paging view on a RecyclerView that snaps one page at a time, with a dot indicator
 * and optional timed auto-play. The constructor builds the recycler, a linear layout manager whose
 * orientation follows direction (0 horizontal, otherwise vertical), a PageSnapHelper and a scroll
 * listener. The listener turns pixel offsets into page-scroll ratios and, when scrolling comes to
 * rest, maps the snapped adapter position to a page index, updates currentIndex and notifies
 * listeners and dots. In non-circular mode adapter positions run one ahead of page indexes, while
 * in circular mode they are reduced modulo the page count. Auto-play is a Handler message that
 * scrolls forward and re-posts itself, and setters that read the adapter need setAdapter to have
 * been called first.
 */
package com.dianping.picassocommonmodules.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.list.ListComponentView;
import com.dianping.util.DpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LazyViewPager extends FrameLayout implements ListComponentView {

    /**
     * Checked by most methods below: when PatchProxy reports support, the call is dispatched
     * through it and, in most of them, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagerRecyclerView innerRecycler;
    public DotIndicator naviDot;
    public boolean showPageControl;
    public boolean autoPlayEnabled;
    /**
     * Delay between auto-play steps; scrollToNext also uses it as the quiet time that must pass
     * after the last touch-up before an automatic step runs.
     */
    public int autoPlayIntervalMs;
    public OnPageChangedListener pageChangedListener;
    public OnPageEndDraggingListener pageEndListener;
    public LinearLayoutManager layoutManager;
    public PageSnapHelper snapHelper;
    /**
     * Page index last requested by setPageIndex or reported by dispatchPageEnd, or -1 when none;
     * setPageIndex ignores a repeat of it, and the idle-scroll handler clears it once a new page
     * settles.
     */
    public int lastRequestedIndex;
    /**
     * Page index shown, in page terms rather than adapter positions; -1 until the first settled
     * scroll or setPageIndex call, and again after a count change.
     */
    public int currentIndex;
    /**
     * 0 pages horizontally; any other value gives a vertical layout, and dots are shown for 0
     * alone.
     */
    public int direction;
    /**
     * Read from the layout manager on each scroll; previousFirstVisible tracks when the leading
     * item changes so the accumulated offsets can restart.
     */
    public int firstVisiblePosition;
    public int previousFirstVisible;
    public int firstCompletelyVisible;
    public boolean circular;
    public SparseArray<PicassoModel> cachedItems;
    public LazyPagerAdapter adapter;
    /**
     * While true, setAutoPlay and setShowPageControl reapply their state even when the passed flag
     * equals the stored one.
     */
    public boolean itemCountChanged;
    /**
     * Pixels scrolled since the first visible item last changed; the scroll listener turns them
     * into a fraction of a page.
     */
    public int offsetX;
    public int offsetY;
    public boolean updating;
    /**
     * When false, setPageIndex and scrollToNext go through the snap helper; when true they call
     * smoothScrollToPosition with adapter positions.
     */
    public boolean recyclerScroll;
    /**
     * Carries message 1001 for auto-play; each handled message scrolls one page and schedules the
     * next, so the loop runs until stopAutoPlay removes the pending message.
     */
    public Handler autoPlayHandler;

    public LazyViewPager(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11367995)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11367995);
        }
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5003762)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5003762);
            return;
        }
        // -1 marks indexes and positions as unknown until scrolling or setPageIndex sets them.
        lastRequestedIndex = -1;
        currentIndex = -1;
        firstVisiblePosition = -1;
        previousFirstVisible = -1;
        firstCompletelyVisible = -1;
        circular = false;
        cachedItems = new SparseArray<>();
        adapter = null;
        itemCountChanged = false;
        offsetX = 0;
        offsetY = 0;
        updating = false;
        autoPlayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1001) {
                    scrollToNext();
                    // startAutoPlay first removes any pending 1001, so re-arming here never leaves
                    // two timers queued.
                    startAutoPlay();
                }
            }
        };

        // Building the child views here means innerRecycler, layoutManager, snapHelper and naviDot
        // exist once the constructor returns.
        initViews();
    }

    public void startAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9393025)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9393025);
            return;
        }
        // Clearing first keeps repeated calls from stacking timers; the new step then fires after
        // autoPlayIntervalMs.
        stopAutoPlay();
        if (!autoPlayEnabled && adapter.getPageCount() < 2) {
            return;
        }
        autoPlayHandler.sendEmptyMessageDelayed(1001, autoPlayIntervalMs);
    }

    public void stopAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7649441)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7649441);
            return;
        }
        autoPlayHandler.removeMessages(1001);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 12695383)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 12695383);
            return;
        }

        // The cast means any adapter passed in must be a LazyPagerAdapter, or a ClassCastException
        // is thrown; the recycler, created in the constructor, gets the same adapter.
        this.adapter = (LazyPagerAdapter) adapter;

        if (innerRecycler != null)
            innerRecycler.setAdapter(adapter);
    }


    public SparseArray<PicassoModel> getCachedItems() {
        return cachedItems;
    }


    /**
     * Wrapper for listview
     */
    @Override
    public RecyclerView getInnerView() {
        return innerRecycler;
    }

    public DotIndicator getNaviDot() {
        return naviDot;
    }

    public void setAutoPlay(boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{autoPlay ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14319480)) {
            PatchProxy.accessDispatch(new Object[]{autoPlay ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14319480);
            return;
        }
        // The timer is started or stopped when the requested state differs from the stored one or
        // the item count changed; the flag is stored afterwards.
        if (autoPlay != autoPlayEnabled || itemCountChanged) {
            if (autoPlay) {
                startAutoPlay();
            } else {
                stopAutoPlay();
            }
        }

        this.autoPlayEnabled = autoPlay;
    }

    /**
     * set pager autoplay time
     *
     * @param second interval in seconds
     */
    public void setAutoPlayTimeInteval(int second) {
        if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, 14380734)) {
            PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, 14380734);
            return;
        }
        // Example: 3 seconds gives 3000 ms. There is no range check, so zero or negative values
        // make the next step fire without delay, and values above 2147483 seconds overflow int.
        autoPlayIntervalMs = second * 1000;
    }

    public void setBounce(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6787006)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6787006);
            return;
        }
        if (innerRecycler != null)
            innerRecycler.setBounce(enable);
    }

    /**
     * 是否支持循环滚动
     */
    public void setCircularScrollEnable(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 981275)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 981275);
            return;
        }
        // Only a real change reaches the adapter; the flag also switches position mapping in
        // toRealPosition and the scroll listener between modulo and minus-one.
        if (this.circular != enabled) {
            this.circular = enabled;
            adapter.setCircularEnabled(enabled);
        }
    }

    public void setDirection(int direction) {
        if (PatchProxy.isSupport(new Object[]{direction}, this, changeQuickRedirect, 13646098)) {
            PatchProxy.accessDispatch(new Object[]{direction}, this, changeQuickRedirect, 13646098);
        } else if (direction != this.direction) {
            // Orientation is pushed to the recycler, adapter and layout manager when the value
            // changes, then the dots are refreshed because they appear for horizontal paging
            // alone.
            this.direction = direction;
            innerRecycler.setDirection(direction);
            adapter.setDirection(direction);
            if (direction == 0) {
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            } else {
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
            updateNaviDot();
        }
    }

    /**
     * 设置内容是否有变化
     */
    public void setItemCountChanged(boolean countChanged) {
        if (PatchProxy.isSupport(new Object[]{countChanged ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3068891)) {
            PatchProxy.accessDispatch(new Object[]{countChanged ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3068891);
            return;
        }
        this.itemCountChanged = countChanged;
        // A count change forgets both indexes, so the next setPageIndex with any valid index is
        // applied even if it equals the old page.
        if (countChanged) {
            currentIndex = -1;
            lastRequestedIndex = -1;
        }
    }

    /**
     * 为viewpager指定显示页码
     */
    public void setPageIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 3102756)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 3102756);
            return;
        }
        // Example: with 5 pages, index 5 or -1 returns at once, and index 2 also returns while
        // currentIndex or lastRequestedIndex is 2.
        if (index < 0 || index >= adapter.getPageCount() || index == currentIndex || index == lastRequestedIndex) {
            return;
        }
        currentIndex = index;
        lastRequestedIndex = index;
        // The index and dots change before scrolling starts, so the dots point at the target page
        // for the whole scroll.
        updateNaviDot();

        // Without recyclerScroll the snap helper takes the page index; otherwise non-circular page
        // i is sent as adapter position i + 1, matching the minus one in toRealPosition, and
        // circular indexes go unchanged.
        if (!recyclerScroll) {
            snapHelper.scrollToPage(index);
        } else if (!circular) {
            innerRecycler.smoothScrollToPosition(index + 1);
        } else {
            innerRecycler.smoothScrollToPosition(index);
        }
    }

    public void setShowPageControl(boolean show) {
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2015402)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2015402);
            return;
        }
        // Refreshes on a change, or on any call while itemCountChanged is set, so a new page count
        // reaches the dots.
        if (showPageControl != show || itemCountChanged) {
            this.showPageControl = show;
            updateNaviDot();
        }
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * This and the four setters below forward to the indicator created in initViews.
     */
    public void setDotLayoutParams(FrameLayout.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{layoutParams}, this, changeQuickRedirect, 10268767)) {
            PatchProxy.accessDispatch(new Object[]{layoutParams}, this, changeQuickRedirect, 10268767);
            return;
        }
        naviDot.setLayoutParams(layoutParams);
    }

    public void setDotNormalColor(int dotNormalColor) {
        if (PatchProxy.isSupport(new Object[]{dotNormalColor}, this, changeQuickRedirect, 6450390)) {
            PatchProxy.accessDispatch(new Object[]{dotNormalColor}, this, changeQuickRedirect, 6450390);
            return;
        }
        naviDot.setDotNormalColor(dotNormalColor);
    }

    public void setDotNormalDrawable(int dotNormalId) {
        if (PatchProxy.isSupport(new Object[]{dotNormalId}, this, changeQuickRedirect, 8287951)) {
            PatchProxy.accessDispatch(new Object[]{dotNormalId}, this, changeQuickRedirect, 8287951);
            return;
        }
        naviDot.setDotNormalId(dotNormalId);
    }

    public void setDotPressedColor(int dotPressedColor) {
        if (PatchProxy.isSupport(new Object[]{dotPressedColor}, this, changeQuickRedirect, 9992056)) {
            PatchProxy.accessDispatch(new Object[]{dotPressedColor}, this, changeQuickRedirect, 9992056);
            return;
        }
        naviDot.setDotPressedColor(dotPressedColor);
    }

    public void setDotPressedDrawable(int dotPressedId) {
        if (PatchProxy.isSupport(new Object[]{dotPressedId}, this, changeQuickRedirect, 698992)) {
            PatchProxy.accessDispatch(new Object[]{dotPressedId}, this, changeQuickRedirect, 698992);
            return;
        }
        naviDot.setDotPressedId(dotPressedId);
    }

    /**
     * 翻页效果
     */
    public void scrollToNext() {
        // Advances one page for the auto-play handler; nothing happens unless the context is an
        // Activity.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11905963)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11905963);
            return;
        }
        if (getContext() == null) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }

        // A touch in progress, or a touch-up less than one interval ago, skips this step; the
        // handler still re-arms, so auto-play resumes once the user stops. Example: interval 3000
        // ms and touch-up 1200 ms ago skips.
        boolean touching = innerRecycler != null && innerRecycler.getIsTouch();
        if (touching || SystemClock.elapsedRealtime() - innerRecycler.getLastTouchUpTime() < autoPlayIntervalMs) {
            return;
        }

        // Without a snap view there is no settled page to advance from.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) return;
        // Returns -1 mid-scroll when no item is fully visible; the branches below then fall back
        // to the first partly visible position plus one.
        int currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (recyclerScroll) {
            if (circular) {
                if (currentPosition >= 0) {
                    innerRecycler.smoothScrollToPosition(currentPosition + 1);
                } else {
                    innerRecycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                }
            } else {
                // Positions 0 and 1 both map to page 0 in toRealPosition, so from position 0 the
                // target is 2, the next page; from position 3 it is 4.
                if (currentPosition > 0) {
                    innerRecycler.smoothScrollToPosition(currentPosition + 1);
                } else if (currentPosition == 0) {
                    innerRecycler.smoothScrollToPosition(currentPosition + 2);
                } else {
                    innerRecycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                }
            }
        } else {
            // Without recyclerScroll the snap helper picks the next page itself.
            snapHelper.scrollToNextPage();
        }
    }

    /**
     * Maps an adapter position to a page index; falls back to the current index.
     */
    public final int toRealPosition(int virtualPos) {
        // Non-circular: positions 0 and 1 give page 0 and position p gives p - 1, e.g. 3 gives 2;
        // negative positions and positions above the page count keep currentIndex. Circular:
        // position modulo page count, e.g. 7 with 5 pages gives 2; negative positions or zero
        // pages keep currentIndex.
        if (PatchProxy.isSupport(new Object[]{virtualPos}, this, changeQuickRedirect, 13777132)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{virtualPos}, this, changeQuickRedirect, 13777132);
        }

        int pos = currentIndex;

        if (virtualPos < 0) {

        } else if (circular) {
            if (adapter.getPageCount() != 0) {
                pos = virtualPos % adapter.getPageCount();
            }
        } else if (virtualPos > adapter.getPageCount()) {

        } else {
            if (virtualPos == 0) {
                pos = 0;
            } else {
                pos = virtualPos - 1;
            }
        }

        return pos;
    }

    /**
     * 初始化
     */
    public void initViews() {
        // Runs from the constructor while direction is still 0, so the first layout is horizontal.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16319697)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16319697);
            return;
        }

        // A recycler is created only when none exists, and it is handed this pager.
        if (innerRecycler == null) {
            innerRecycler = new PagerRecyclerView(getContext());
            innerRecycler.setLazyViewPager(this);
        }

        // Descendants cannot take focus, so views inside pages do not pull focus away from the
        // pager.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        innerRecycler.setOverScrollMode(OVER_SCROLL_NEVER);

        layoutManager = new SmoothScrollLayoutManager(getContext());
        if (direction == 0) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        innerRecycler.setLayoutManager(layoutManager);

        snapHelper = new PageSnapHelper();
        // The snap helper reports where a drag ended as an adapter position; dispatchPageEnd
        // converts it to a page index.
        snapHelper.setOnPageEndDraggingListener(new OnPageEndDraggingListener() {
            @Override
            public void onPageEndDragging(int pos) {
                dispatchPageEnd(pos);
            }
        });
        snapHelper.attachToRecyclerView(innerRecycler);

        innerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled with zero deltas, for example after a layout;
                // those carry no movement and are skipped.
                if (dx == 0 && dy == 0) {
                    return;
                }

                offsetX += dx;
                offsetY += dy;

                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                // When a different item becomes first the counters restart at 0, dropping this
                // callback's delta too, so offsets stay within about one page of the new first
                // item.
                if (firstVisiblePosition != RecyclerView.NO_POSITION && previousFirstVisible != firstVisiblePosition ) {
                    previousFirstVisible = firstVisiblePosition;
                    offsetY = offsetX = 0;
                }

                // In non-circular mode adapter positions run one ahead of page indexes, so 1 is
                // subtracted before reporting.
                int adapterPositionOffset = circular ? 0 : 1;

                RecyclerView.ViewHolder holder = innerRecycler.findViewHolderForAdapterPosition(firstVisiblePosition);
                if (holder == null || !(holder instanceof LazyPagerAdapter.PageViewHolder)) {
                    return;
                }

                if (direction == 0) {
                    int scrollOffset = offsetX;
                    int width = ((LazyPagerAdapter.PageViewHolder) holder).itemView.getMeasuredWidth();
                    // A negative offset is wrapped by one page width to keep the ratio between 0
                    // and 1 for moves under a page. Example: width 1080 and offset -270 give 810,
                    // ratio 0.75.
                    if (scrollOffset < 0) {
                        scrollOffset += width;
                    }

                    // A zero width before measurement would give an infinite or NaN ratio, so
                    // nothing is reported.
                    if (width == 0) return;
                    float offsetRatio = scrollOffset / (float)width;

                    innerRecycler.notifyPageScrolled(firstVisiblePosition - adapterPositionOffset, offsetRatio, scrollOffset);
                } else {
                    int scrollOffset = offsetY;
                    int height = ((LazyPagerAdapter.PageViewHolder) holder).itemView.getMeasuredHeight();
                    if (scrollOffset < 0) {
                        scrollOffset += height;
                    }

                    if (height == 0) return;
                    float offsetRatio = scrollOffset / (float)height;
                    innerRecycler.notifyPageScrolled(firstVisiblePosition - adapterPositionOffset, offsetRatio, scrollOffset);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // At rest with the first visible item also fully visible, the page is aligned and
                // the offsets restart from 0.
                if(newState ==RecyclerView.SCROLL_STATE_IDLE &&  firstVisiblePosition == firstCompletelyVisible) {
                    offsetX = offsetY = 0;
                }

                innerRecycler.notifyScrollStateChanged(newState);
                // The snapped view gives the settled adapter position, converted to a page index:
                // modulo the count in circular mode, minus one and clamped at 0 otherwise.
                // Example: non-circular position 3 gives page 2, position 0 gives page 0.
                View v = snapHelper.findSnapView(layoutManager);
                if (v == null) return;
                int position = layoutManager.getPosition(v);
                if (circular) {
                    if (adapter.getPageCount() != 0) {
                        position %= adapter.getPageCount();
                    }
                } else {
                    position -= 1;
                    if (position < 0) {
                        position = 0;
                    }
                }

                // The recycler gets the page on every idle; a different page then becomes current,
                // the listeners and dots are told, and lastRequestedIndex is cleared so the
                // earlier request no longer blocks setPageIndex.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    innerRecycler.setPageIndex(position);
                    if (currentIndex != position) {
                        currentIndex = position;
                        lastRequestedIndex = -1;
                        if (pageChangedListener != null) {
                            pageChangedListener.onPageChanged(position);
                        }

                        innerRecycler.notifyPageSelected(position);
                        updateNaviDot();
                    }
                }
            }
        });
        // The recycler fills the frame; the dots are added after it, so FrameLayout draws them on
        // top, centred at the bottom with a 6 dp margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(innerRecycler, params);

        naviDot = new DotIndicator(getContext());
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = PicassoUtils.dip2px(getContext(), 6.0F);
        addView(naviDot, params);

        // On this first call showPageControl is still false, so the dots are hidden and the
        // adapter is not read.
        updateNaviDot();
    }

    public void resumeAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1262768)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1262768);
            return;
        }
        // Acts when auto-play is enabled, leaving pagers without auto-play idle; pauseAutoPlay
        // below is its counterpart with the same guard.
        if (autoPlayEnabled) {
            startAutoPlay();
        }
    }

    public void pauseAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7067565)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7067565);
            return;
        }
        if (autoPlayEnabled) {
            stopAutoPlay();
        }
    }

    public final void dispatchPageEnd(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 495574)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 495574);
            return;
        }

        // Recording the page as requested makes a following setPageIndex with the same index a
        // no-op; the listener is told when the drag lands on a page other than currentIndex.
        position = toRealPosition(position);
        lastRequestedIndex = position;
        if (pageEndListener != null && currentIndex != position) {
            pageEndListener.onPageEndDragging(position);
        }
    }

    public void updateNaviDot() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5333197)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5333197);
            return;
        }
        // Dots need page control on, horizontal paging and more than one page, e.g. one page hides
        // them; the adapter is read when the first two hold.
        if (showPageControl && direction == 0 && adapter.getPageCount() > 1) {
            naviDot.setTotalDot(adapter.getPageCount());
            naviDot.setCurrentIndex(currentIndex);
            naviDot.setVisibility(VISIBLE);
        } else {
            naviDot.setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1579748)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1579748);
            return;
        }
        // The listener is handed to the recycler's touch handling and is not registered on this
        // frame.
        innerRecycler.setOnTouchClickListener(listener);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    public void setOnPageEndDraggingListener(OnPageEndDraggingListener listener) {
        this.pageEndListener = listener;
    }

    public void setDisableScroll(boolean disableScroll) {
        if (PatchProxy.isSupport(new Object[]{disableScroll ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7415911)) {
            PatchProxy.accessDispatch(new Object[]{disableScroll ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7415911);
            return;
        }

        innerRecycler.setDisableScroll(disableScroll);
    }

    /**
     * Receives a page index, not an adapter position, once scrolling rests on a different page.
     */
    public interface OnPageChangedListener {
        void onPageChanged(int pageIndex);
    }

    /**
     * Receives the page index where a drag ended when it differs from currentIndex.
     */
    public interface OnPageEndDraggingListener {
        void onPageEndDragging(int index);
    }

    /**
     * Layout manager whose smooth scrolls set their per-pixel speed from the page size, so a page
     * takes about the same time whatever its pixel size.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SmoothScrollLayoutManager(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{LazyViewPager.this, context}, this, changeQuickRedirect, 8368690)) {
                PatchProxy.accessDispatch(new Object[]{LazyViewPager.this, context}, this, changeQuickRedirect, 8368690);
            }
        }

        /**
         * Replaces the default smooth scroll with one that targets the given adapter position at
         * the speed computed below.
         */
        @Override
        public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, state, position}, this, changeQuickRedirect, 6149586)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, state, position}, this, changeQuickRedirect, 6149586);
                return;
            }
            RecyclerView.SmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            if (direction == 0 && recyclerView.getWidth() != 0) {
                                // Example: at 480 dpi, a 1080 px width that px2dip turns into 360
                                // gives 150/480 × 150/360 ≈ 0.13 ms per pixel, about 141 ms for
                                // the whole page.
                                return 150f / displayMetrics.densityDpi * 150f / DpUtils.px2dip(recyclerView.getContext(), recyclerView.getWidth());
                            } else if (direction == 1 && recyclerView.getHeight() != 0) {
                                return 150f / displayMetrics.densityDpi * 150f / DpUtils.px2dip(recyclerView.getContext(), recyclerView.getHeight());
                            }
                            // Before the view is measured, or when direction is neither 0 nor 1, a
                            // fixed 150 divided by densityDpi is used.
                            return 150f / displayMetrics.densityDpi;
                        }
                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
