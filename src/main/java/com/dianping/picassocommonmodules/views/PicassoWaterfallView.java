/*
 * Turns a RecyclerView with a staggered grid layout into a waterfall list, and keeps its own
 * scroll offsets in allOffsetX and allOffsetY. Once attachOffsetScrollListener has been called,
 * offsetScrollListener adds each scroll delta to those offsets and clamps them at zero.
 * scrollToOffset turns a target into a relative scroll from them, and the layout manager's
 * computeVerticalScrollOffset can report them. updateItemDecoration installs the layout manager
 * through setupLayoutManager and swaps the spacing decoration, so it must run before
 * moveToPosition can scroll. A side SectionIndicator, created lazily, sends index taps back
 * through onSelected to moveToPosition.
 */
package com.dianping.picassocommonmodules.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import com.dianping.codelog.CodeLog;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.list.ListComponentView;
import com.dianping.picassocommonmodules.widget.PCSWaterfallAdapter;
import com.dianping.picassocommonmodules.widget.WaterfallModel;
import com.dianping.picassocontroller.widget.PicassoBaseView;
import com.dianping.picassocontroller.widget.SectionIndicator;
import com.dianping.util.DpUtils;

import java.lang.ref.WeakReference;

/**
 * Hosts the RecyclerView built in setInnerView and listens to its own SectionIndicator, so index
 * selections scroll this list.
 */
public class PicassoWaterfallView extends PicassoBaseView<RecyclerView> implements ListComponentView, SectionIndicator.OnSelectedListener {
    public Context context;
    public PCSWaterfallAdapter adapter;
    public SectionIndicator sectionIndicator;
    public ItemOffsetDecoration itemDecoration;

    /**
     * Holds models keyed by position; computeVerticalScrollOffset reads key 0 as the header whose
     * height it adds.
     */
    public SparseArray<PicassoModel> cachedItems;

    public OnLoadMoreListener onLoadMoreListener;
    public RecyclerView.OnScrollListener offsetScrollListener;
    public RecyclerView.OnScrollListener edgeScrollListener;

    /**
     * If any of these three flags is true, attachEdgeScrollListener registers edgeScrollListener;
     * otherwise that call does nothing.
     */
    public boolean loadMore;
    public boolean pullDown;
    public boolean needNotify;

    /**
     * Pixel offsets built up from onScrolled deltas and never below zero; they are the baseline
     * from which scrollToOffset computes how far to scroll.
     */
    public int allOffsetX;
    public int allOffsetY;
    /**
     * Read by the layout manager's canScrollHorizontally and canScrollVertically on each query, so
     * toggling it takes effect without rebuilding anything.
     */
    public boolean scrollEnabled;

    public PicassoWaterfallView(Context context) {
        this(context, null);
    }

    public PicassoWaterfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = null;
        cachedItems = new SparseArray<PicassoModel>();

        loadMore = false;
        pullDown = false;
        needNotify = false;

        allOffsetX = 0;
        allOffsetY = 0;
        scrollEnabled = true;

        this.context = context;

        edgeScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)getInnerView().getLayoutManager();

                        int[] positions = layoutManager.C(null);
                        int firstPosition = positions[0];
                        // Takes the smallest entry across spans, negatives included; for {3, 0}
                        // firstPosition becomes 0, which meets the near-top check below.
                        for (int i : positions) {
                            if ((i < firstPosition)) {
                                firstPosition = i;
                            }
                        }

                        // Back near the top: refresh the adapter once and stop listening
                        if (firstPosition <= 1) {
                            if (getInnerView().getAdapter() instanceof PCSWaterfallAdapter) {
                                ((PCSWaterfallAdapter)getInnerView().getAdapter()).refreshAll();
                            }
                            // The listener removes itself, so it fires once until
                            // attachEdgeScrollListener adds it again.
                            recyclerView.removeOnScrollListener(edgeScrollListener);
                        }
                    }
                }
            }
        };
    }

    @Keep
    @Override
    public PCSWaterfallAdapter getAdapter() {
        return adapter;
    }

    @Keep
    @Override
    public RecyclerView setInnerView(Context context) {
        // No layout manager is set here, so nothing scrolls until updateItemDecoration calls
        // setupLayoutManager. Offsets are reset because a fresh view starts at scroll position
        // zero.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(true);

        resetOffsets();
        recyclerView.setClipChildren(false);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        return recyclerView;
    }

    @Keep
    @Override
    public void onSelected(int section, int position) {
        // The section number is ignored; only the adapter position is used, and the jump is not
        // animated.
        moveToPosition(position, false);
    }

    @Keep
    @Override
    public void onUnselected() {

    }

    @Keep
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The cast throws ClassCastException for any adapter that is not a PCSWaterfallAdapter.
        // The null check lets the adapter be stored before an inner view exists.
        this.adapter = (PCSWaterfallAdapter)adapter;
        if (null != getInnerView()) {
            getInnerView().setAdapter(adapter);
        }
    }

    public void moveToPosition(int pos, boolean isSmooth) {
        if (null == getInnerView().getLayoutManager()) {
            return;
        }

        // Any layout manager other than a staggered grid falls back to plain scrollToPosition or
        // smoothScrollToPosition.
        if (!(getInnerView().getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            defaultScrollTo(pos, isSmooth);

        } else {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getInnerView().getLayoutManager();

            int[] firstPositions = layoutManager.C(null);
            int[] lastPositions = layoutManager.F(null);

            int firstVisibleItem = firstPositions[0];
            int lastVisibleItem = lastPositions[0];
            for (int i : firstPositions) {
                // A negative first entry, such as -1 for an empty span, is replaced by the next
                // entry, and later negatives are skipped. For {-1, 4, 2} the result goes -1, then
                // 4, then 2.
                if (firstVisibleItem < 0) {
                    firstVisibleItem = i;
                } else if ((i < firstVisibleItem) && (i >= 0)) {
                    firstVisibleItem = i;
                }
            }

            for (int i : lastPositions) {
                if ((lastVisibleItem < i)) {
                    lastVisibleItem = i;
                }
            }

            // Targets outside the visible range are handed to the RecyclerView's own position
            // scrolling. A visible target is instead scrolled by its child's top, so that it lands
            // at the top edge.
            if (pos < firstVisibleItem) {
                defaultScrollTo(pos, isSmooth);

            } else if (pos <= lastVisibleItem) {
                // Finds the child by subtracting the first visible position. With first 4 and pos
                // 6 it takes child 2; a top of 300 then scrolls 300 px down.
                View itemView = getInnerView().getChildAt(pos - firstVisibleItem);
                int top = itemView.getTop();
                if (isSmooth) {
                    getInnerView().smoothScrollBy(0, top);
                } else {
                    getInnerView().scrollBy(0, top);
                }

            } else {
                defaultScrollTo(pos, isSmooth);
            }

            // Going to position 0 zeroes the tracked vertical offset directly, the same treatment
            // scrollToOffset gives to non-positive targets.
            if (pos == 0) {
                allOffsetY = 0;
            }
        }
    }

    public void defaultScrollTo(int pos, boolean isSmooth) {
        if (isSmooth) {
            getInnerView().smoothScrollToPosition(pos);
        } else {
            getInnerView().scrollToPosition(pos);
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setAllOffsetX(int allOffsetX) {
        this.allOffsetX = allOffsetX;
    }

    public void setAllOffsetY(int allOffsetY) {
        this.allOffsetY = allOffsetY;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public int getAllOffsetX() {
        return allOffsetX;
    }

    public int getAllOffsetY() {
        return allOffsetY;
    }

    public SparseArray<PicassoModel> getCachedItems() {
        return cachedItems;
    }

    public void resetOffsets() {
        allOffsetX = 0;
        allOffsetY = 0;
    }

    /**
     * The listener is created only once. The remove-then-add pair means repeated calls never
     * register it twice.
     */
    public void attachOffsetScrollListener() {
        if (null == offsetScrollListener) {
            offsetScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView,  dx,  dy);

                    allOffsetX += dx;
                    allOffsetY += dy;

                    // Clamping keeps the offsets non-negative: with allOffsetY at 10 and dy at -25
                    // the sum is -15, which is stored as 0.
                    if (allOffsetX <= 0) {
                        allOffsetX = 0;
                    }

                    if (allOffsetY <= 0) {
                        allOffsetY = 0;
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
            };
        }

        if ((null != getInnerView()) && (null != offsetScrollListener)) {
            getInnerView().removeOnScrollListener(offsetScrollListener);
            getInnerView().addOnScrollListener(offsetScrollListener);
        }
    }

    /**
     * 获取当前页完全可见的item index起止数组
     *
     * @return 返回int数组，结构为[startIndex, endIndex]
     */
    public int[] getCompletelyVisibleItems() {
        // Reduces the arrays from x and D the same way moveToPosition does: the smallest
        // non-negative start and the largest end. It needs a StaggeredGridLayoutManager, because
        // the cast throws for any other manager.
        int startIndex;
        int endIndex;
        int[] positions = new int[2];

        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getInnerView().getLayoutManager();

        int[] firstPositions = manager.x(null);
        int[] lastPositions = manager.D(null);

        startIndex = firstPositions[0];
        endIndex = lastPositions[0];

        for (int index : firstPositions) {
            if (startIndex < 0) {
                startIndex = index;
            } else if ((index < startIndex) && (index >= 0)) {
                startIndex = index;
            }
        }

        for (int index : lastPositions) {
            if (endIndex < index) {
                endIndex = index;
            }
        }

        positions[0] = startIndex;
        positions[1] = endIndex;

        return positions;
    }

    /**
     * 获取当前页所有可见的item index起止数组
     *
     * @return 返回int数组，结构为[startIndex, endIndex]
     */
    public int[] getVisibleItems() {
        // Unlike getCompletelyVisibleItems, the start is a plain minimum that keeps negatives, so
        // first positions {-1, 5} give -1.
        int[] visibleItems = new int[2];

        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getInnerView().getLayoutManager();

        int[] firstPositions = manager.C(null);
        int[] lastPositions = manager.F(null);
        int firstVisibleItem = firstPositions[0];
        int lastVisibleItem = lastPositions[0];

        for (int i : firstPositions) {
            if ((i < firstVisibleItem)) {
                firstVisibleItem = i;
            }
        }

        for (int i : lastPositions) {
            if ((lastVisibleItem < i)) {
                lastVisibleItem = i;
            }
        }

        visibleItems[0] = firstVisibleItem;
        visibleItems[1] = lastVisibleItem;

        return visibleItems;
    }

    public void attachEdgeScrollListener() {
        if (null != edgeScrollListener) {
            // Remove-then-add avoids duplicates. Calling this again re-arms the listener after it
            // has removed itself.
            if (pullDown || loadMore || needNotify) {
                getInnerView().removeOnScrollListener(edgeScrollListener);
                getInnerView().addOnScrollListener(edgeScrollListener);
            }
        }
    }

    public void scrollToOffset(int offsetX, int offsetY) {
        // A non-positive Y jumps to position 0 whatever X is. Otherwise it scrolls by the
        // difference from the tracked offsets: with allOffsetY 200 and a target of 500, it scrolls
        // by 300.
        if (offsetY <= 0) {
            moveToPosition(0, false);
        } else {
            getInnerView().scrollBy(offsetX - allOffsetX, offsetY - allOffsetY);
        }
        // The targets are stored as given, even when negative, so the next call measures its delta
        // from them.
        allOffsetY = offsetY;
        allOffsetX = offsetX;
    }

    public void smoothScrollToOffset(int offsetX, int offsetY) {
        if (offsetY <= 0) {
            moveToPosition(0, true);
        } else {
            // The tracked offsets are not overwritten here; they move only through
            // offsetScrollListener, if it is attached, as the animation runs.
            getInnerView().smoothScrollBy(offsetX - allOffsetX, offsetY - allOffsetY);
        }
    }

    public void setupLayoutManager(RecyclerView innerView, int spanCount, int orientation) {
        // A null animator turns off item change animations. The manager installed below overrides
        // scroll offset reporting, scroll-state handling and the scrollability checks.
        innerView.setItemAnimator(null);

        innerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation) {
            @Override
            public int computeVerticalScrollOffset(RecyclerView.State state) {
                // Same reduction as elsewhere: the first entry is replaced if it is negative, then
                // the smallest non-negative entry wins.
                int[] startIndexs = x(null);
                int startIndex = startIndexs[0];
                for (int index : startIndexs) {
                    if (startIndex < 0) {
                        startIndex = index;
                    } else if ((index < startIndex) && (index >= 0)) {
                        startIndex = index;
                    }
                }
                // With refresh enabled, account for the cached header height and the tracked offset
                if (isRefreshEnable() && (startIndex != -1)) {
                    PicassoModel cachedHeader = getCachedItems().get(0);
                    int offSet = innerView.getScrollY();
                    // When the start is 0 the view's scrollY is returned alone. Otherwise the
                    // cached header's height is added and the larger of that and allOffsetY is
                    // returned: scrollY 0, header 120 and allOffsetY 900 give 900.
                    if (startIndex == 0) {
                        return offSet;
                    }
                    if (null != cachedHeader && !cachedHeader.isNull()) {
                        offSet += cachedHeader.getViewParams().height;
                    }
                    return offSet > allOffsetY ? offSet : allOffsetY;

                } else {
                    return super.computeVerticalScrollOffset(state);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Exceptions thrown by the base class's state handling are logged through CodeLog
                // instead of propagating.
                try {
                    super.onScrollStateChanged(state);
                } catch (Exception e) {
                    CodeLog.e(PicassoWaterfallView.class, "PicassoWaterfallView StaggeredGridLayoutManager onScrollStateChanged error: " + e.toString());
                }
            }

            @Override
            public boolean canScrollHorizontally() {
                // When scrollEnabled is false, scrolling is refused on both axes regardless of
                // orientation.
                return scrollEnabled && super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return scrollEnabled && super.canScrollVertically();
            }
        });
    }

    public void updateItemDecoration(WaterfallModel model, WaterfallModel oldModel) {
        if (null == getInnerView()) {
            return;
        }

        // The layout manager is rebuilt when there is no previous model or adapter, or when the
        // span count or orientation changed. This step runs before the spacing check below.
        if (null == oldModel || null == oldModel.adapter
                || (model.spanCount != oldModel.spanCount || model.orientation != oldModel.orientation)) {

            setupLayoutManager(getInnerView(), model.spanCount, model.orientation);
        }

        // Returns early only if an old adapter exists and all three spacings are unchanged; any
        // other case replaces the decoration.
        if (null != oldModel && null != oldModel.adapter
                && (model.columnSpacing == oldModel.columnSpacing && model.sideSpacing == oldModel.sideSpacing && model.bottomSpacing == oldModel.bottomSpacing)) {
            return;
        }

        if (null != itemDecoration) {
            getInnerView().removeItemDecoration(itemDecoration);
        }

        // Spacings arrive in dp and are converted to pixels before use.
        itemDecoration = new ItemOffsetDecoration(DpUtils.dp2px(context, model.columnSpacing), DpUtils.dp2px(context, model.sideSpacing), DpUtils.dp2px(context, model.bottomSpacing));
        getInnerView().addItemDecoration(itemDecoration);
    }

    /**
     * Splits the spacing so that every column gets the same total horizontal inset, and gives
     * non-full-span items a bottom gap.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        public int spacing;
        public int sideSpacing;
        public int bottomSpacing;

        public ItemOffsetDecoration(int spacing, int sideSpacing, int bottomSpacing) {
            this.spacing = spacing;
            this.sideSpacing = sideSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int column = ((StaggeredGridLayoutManager)parent.getLayoutManager()).P();
                int index = params.f();
                // The int operands divide before conversion to float. With side 10, spacing 8 and
                // 2 columns, itemWidth is (20+8)/2 = 14. Column 0 then gets left 10 and right 4,
                // and column 1 gets left 4 and right 10, which leaves an 8 px gap between columns.
                float itemWidth = (2 * sideSpacing + spacing * (column - 1)) / column;

                // Full-span items get no offsets
                if (!params.g()) {
                    outRect.left = (int) (index * (itemWidth - 2 * sideSpacing) / (column - 1) + sideSpacing);
                    outRect.right = (int) itemWidth - outRect.left;

                    outRect.bottom = bottomSpacing;
                }
            }
        }
    }

    /**
     * These return the tracked offsets, not the RecyclerView's own scroll values.
     */
    public int getXPBinderScrollX() {
        return allOffsetX;
    }

    public int getXPBinderScrollY() {
        return allOffsetY;
    }

    /**
     * A new weak reference is made on each call.
     */
    public WeakReference<View> getXpbInnerView() {
        return new WeakReference<>(getInnerView());
    }

    public void setSectionIndicator(SectionIndexer indexer) {
        // Created once, 20 dp wide and pinned right and centre-vertical inside this view.
        if (sectionIndicator == null) {
            sectionIndicator = new SectionIndicator(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PicassoUtils.dip2px(getContext(), 20), 0);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            addView(sectionIndicator, params);
        }

        if (sectionIndicator.getLayoutParams() != null) {
            // The height is sections times item height plus 20 raw pixels, or 0 without sections:
            // 5 sections of height 30 give 170.
            sectionIndicator.getLayoutParams().height = indexer != null && indexer.getSections() != null ? indexer.getSections().length * sectionIndicator.getItemHeight() + 20 : 0;
        }

        sectionIndicator.setSectionIndicator(indexer);
        // Registers this view, so index selections reach onSelected.
        sectionIndicator.setOnSelectedListener(this);
    }

    public void setIndicatorColor(String color) {
        // Does nothing until setSectionIndicator has created the indicator.
        if (sectionIndicator == null) {
            return;
        }
        sectionIndicator.setIndexColor(color);
    }

    /**
     * Within this class the listener is only stored and returned.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
