/*
 * Lays out a vertical RecyclerView list in which rows the adapter reports as sticky headers stay
 * pinned in a stack at the top once they scroll up to it. onLayoutChildren picks an anchor
 * position and pixel offset, from a pending scrollToPosition request or from the current top row,
 * clears both SparseArray maps, scraps every view and rebuilds through layoutItems.
 * scrollVerticallyBy runs fillOnScroll to add rows at the entering edge, correctScrollDelta to
 * stop at the list ends, shifts the children, then updateStickyItems to restack the pinned headers
 * and recycle rows hidden behind them or below the bottom. stickyItems (pinned headers) and
 * visibleItems (rows in the flow) are both keyed by adapter position and shared by all of these
 * steps, while the inner observer keeps stickyPositions, an ascending list of header positions, in
 * step with adapter edits. The adapter must implement StickyHeaders; bindAdapter throws for any
 * other.
 */
package com.sankuai.meituan.search.result;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.k0;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.view.HeaderViewFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * T is both the adapter type and StickyHeaders, so the single adapter field can answer
 * isStickyHeader and isFloating as well as supply items.
 */
public class StickyLayoutManager2<T extends RecyclerView.g & StickyHeaders> extends RecyclerView.m {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional; when null, isFilteredView returns false and no child is spared by that test when
     * recycleOffscreenViews clears rows hidden under the pinned stack.
     */
    public HeaderViewFilter filter;
    /**
     * Kept in ascending order: findExactStickyIndex and findFirstStickyIndexAtOrAfter
     * binary-search it, so every insert must go through a lower-bound index.
     */
    public List<Integer> stickyPositions;
    /**
     * Layout records of rows placed in the flow. Entries are added by layoutItems and fillOnScroll
     * but cleared only in onLayoutChildren, so records for rows recycled during scrolling stay
     * until the next full layout.
     */
    public SparseArray<StickyItem> visibleItems;
    /**
     * SparseArray iterates keys in ascending order, so walking valueAt(0..size-1) stacks the
     * pinned headers top to bottom in adapter order.
     */
    public SparseArray<StickyItem> stickyItems;

    /**
     * Set only by bindAdapter; isStickyPosition and isFloatingPosition read it on every call.
     */
    public T adapter;

    /**
     * firstVisiblePosition and lastVisiblePosition bound the rows in the flow; correctScrollDelta
     * reads them to detect the list ends, and updateStickyItems walks the range between them.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Passed to layoutItems as scrollDelta: a positive value is the height to fill above the
     * anchor row, a negative one shifts rows up by that much (top row partly scrolled off).
     */
    public int anchorOffset;
    /**
     * -1 means no scroll request is waiting; pendingOffset holds the requested offset with its
     * sign flipped.
     */
    public int pendingPosition;
    public int pendingOffset;
    public int scrollOffset;

    /**
     * Registered on the bound adapter by bindAdapter and unregistered when another adapter
     * replaces it.
     */
    public RecyclerView.i dataObserver;

    public StickyLayoutManager2() {
        // The PatchProxy guard that opens most methods runs PatchProxy.accessDispatch in place of
        // the body whenever isSupport reports true; the body runs only otherwise.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9150847)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9150847);
            return;
        }
        this.stickyPositions = new ArrayList(0);
        this.visibleItems = new SparseArray();
        this.stickyItems = new SparseArray();
        this.dataObserver = new StickyDataObserver();
        // lastVisiblePosition of -1 below firstVisiblePosition of 0 marks an empty layout, and the
        // loops in layoutItems raise it as rows are placed.
        this.firstVisiblePosition = 0;
        this.lastVisiblePosition = -1;
        this.anchorOffset = 0;
        this.scrollOffset = 0;
        this.pendingPosition = -1;
        this.pendingOffset = 0;
    }

    /**
     * A header that is already pinned keeps its view, so the same View is not fetched twice; any
     * other position comes from recycler.p.
     */
    public final View obtainView(RecyclerView.t recycler, int position) {
        if (PatchProxy.isSupport(new Object[]{recycler, Integer.valueOf(position)}, this, changeQuickRedirect, 10830771)) {
            return (View) PatchProxy.accessDispatch(new Object[]{recycler, Integer.valueOf(position)}, this, changeQuickRedirect, 10830771);
        }
        StickyItem item = this.stickyItems.get(position);
        return item != null ? item.view : recycler.p(position);
    }

    // Pins the sticky headers above startPosition, then fills the screen downwards and upwards from it.
    public final void layoutItems(RecyclerView.t recycler, int startPosition, int scrollDelta) {
        if (PatchProxy.isSupport(new Object[]{recycler, Integer.valueOf(startPosition), Integer.valueOf(scrollDelta)}, this, changeQuickRedirect, 15892716)) {
            PatchProxy.accessDispatch(new Object[]{recycler, Integer.valueOf(startPosition), Integer.valueOf(scrollDelta)}, this, changeQuickRedirect, 15892716);
            return;
        }
        int position;
        View stickyView;
        StickyItem stickyItem;
        View itemView;
        StickyItem item;
        View view;
        // Grows by each pinned header height, so after this loop it is the y where the pinned
        // stack ends.
        int totalStickyHeight = getPaddingTop();
        // Every header before the anchor has scrolled past the top, so it is pinned. Example:
        // headers at 0 and 5 with heights 40 and 30, startPosition 8, padding 0, give offsets 0
        // and 40 and totalStickyHeight 70.
        for (position = 0; position < startPosition; position++) {
            if (isStickyPosition(position)) {
                stickyView = obtainView(recycler, position);
                measureChildWithMargins(stickyView, 0, 0);
                // Pinned headers record their undecorated measured size, unlike the flow rows
                // below, which record decorated sizes.
                putItem(this.stickyItems, stickyView, position, stickyView.getMeasuredWidth(), stickyView.getMeasuredHeight(), 2);
                stickyItem = (StickyItem) this.stickyItems.get(position);
                stickyItem.offsetY = totalStickyHeight;
                totalStickyHeight += stickyItem.height;
            }
        }
        int bottomFillHeight = 0;
        position = startPosition;
        // Fills downward from the anchor until the rows plus scrollDelta cover the content height
        // or the items run out; a negative scrollDelta (anchor partly above the top) makes the
        // loop add that much extra height.
        while (bottomFillHeight + scrollDelta < getContentHeight() && position < getItemCount()) {
            itemView = obtainView(recycler, position);
            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);
            int type;
            if (isStickyPosition(position)) {
                type = 2;
            } else if (isFloatingPosition(position)) {
                type = 1;
            } else {
                type = 3;
            }
            putItem(this.visibleItems, itemView, position, width, height, type);
            bottomFillHeight += height;
            this.lastVisiblePosition = position;
            position++;
        }
        int topFillHeight = 0;
        position = startPosition - 1;
        // Fills upward only while scrollDelta exceeds the height filled so far. Example:
        // scrollDelta 100 with rows of 60 above the anchor adds two rows, topFillHeight 120, and
        // moves firstVisiblePosition back two.
        while (scrollDelta > topFillHeight && position >= 0) {
            itemView = obtainView(recycler, position);
            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);
            int type;
            if (isStickyPosition(position)) {
                type = 2;
            } else if (isFloatingPosition(position)) {
                type = 1;
            } else {
                type = 3;
            }
            putItem(this.visibleItems, itemView, position, width, height, type);
            topFillHeight += height;
            this.firstVisiblePosition = position;
            position--;
        }

        int hh = 0;
        // hh is the upward overshoot as a negative shift: in the example above 100 - 120 = -20, so
        // the first row starts 20 px above the padding and the anchor lands 100 px down.
        if (topFillHeight > scrollDelta) {
            hh = scrollDelta - topFillHeight;
        }
        // When all placed rows fit within the content height, no shift is applied, so the list
        // starts flush at the top padding.
        if (topFillHeight + bottomFillHeight <= getContentHeight()) {
            hh = 0;
        }
        int startY = getPaddingTop() + hh;
        // Because visibleItems iterates in ascending position, the rows filled upward come before
        // the anchor and startY walks down the screen in adapter order.
        for (int i = 0; i < this.visibleItems.size(); i++) {
            item = (StickyItem) this.visibleItems.valueAt(i);
            // A header whose slot would start above the bottom of the pinned stack joins the stack
            // instead of the flow; startY still advances by its height so the rows after it keep
            // their places.
            if (item.viewType == 2 && startY < totalStickyHeight) {
                view = item.view;
                putItem(this.stickyItems, view, item.position, view.getMeasuredWidth(), item.view.getMeasuredHeight(), 2);
                StickyItem sticky = (StickyItem) this.stickyItems.get(item.position);
                sticky.offsetY = totalStickyHeight;
                totalStickyHeight += sticky.height;
            } else {
                item.offsetY = startY;
                addView(item.view);
                layoutDecorated(item.view, 0, item.offsetY, item.width, item.offsetY + item.height);
                this.firstVisiblePosition = Math.min(this.firstVisiblePosition, item.position);
                this.lastVisiblePosition = Math.max(this.lastVisiblePosition, item.position);
            }
            startY += item.height;
        }
        // Restacks every pinned header from y 0, replacing the offsetY values set above, and
        // attaches each view with a direct layout call that uses the left decoration width as x.
        int totalStickyH = 0;
        int i = 0;
        while (i < this.stickyItems.size()) {
            StickyItem stickyViewItem = (StickyItem) this.stickyItems.valueAt(i);
            // An exception from adding or laying out one header is printed and the remaining
            // headers are still stacked; that header's height is then not counted in totalStickyH.
            try {
                addView(stickyViewItem.view);
                stickyViewItem.offsetY = totalStickyH;
                stickyViewItem.view.layout(stickyViewItem.left, totalStickyH, stickyViewItem.left + stickyViewItem.width, stickyViewItem.height + totalStickyH);
                totalStickyH += stickyViewItem.height;
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        // Rows whose bottom is at or above the stack's bottom are hidden behind it and are
        // recycled now.
        recycleOffscreenViews(totalStickyH, recycler);
    }

    /**
     * Turns a pending (position, offset) into firstVisiblePosition and anchorOffset for
     * layoutItems. A positive pendingOffset moves the anchor back row by row: pendingPosition 10,
     * pendingOffset 150, rows 9 and 8 of heights 100 and 80 give offset 50 after row 9, then row 8
     * covers it, leaving anchor 8 with offset -30. Reaching row 0 without covering the offset
     * anchors at row 0 with offset 0. Views here are measured only for their heights and recycled
     * at once.
     */
    public final void adjustForPendingScroll(RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{recycler}, this, changeQuickRedirect, 12675461)) {
            PatchProxy.accessDispatch(new Object[]{recycler}, this, changeQuickRedirect, 12675461);
            return;
        }
        View offsetView;
        int newOffset;
        if (this.pendingOffset > 0 && this.pendingPosition != 0) {
            for (int position = this.pendingPosition - 1; position >= 0; position--) {
                offsetView = obtainView(recycler, position);
                measureChildWithMargins(offsetView, 0, 0);
                int itemHeight = getDecoratedMeasuredHeight(offsetView);
                removeAndRecycleView(offsetView, recycler);
                if (itemHeight >= this.pendingOffset) {
                    this.pendingPosition = position;
                    this.pendingOffset -= itemHeight;
                    break;
                } else if (position == 0) {
                    this.pendingPosition = 0;
                    this.pendingOffset = 0;
                } else {
                    newOffset = this.pendingOffset - itemHeight;
                    this.pendingOffset = newOffset;
                }
            }
        } else if (this.pendingOffset > 0 && this.pendingPosition == 0) {
            this.pendingOffset = 0;
        }
        // Headers before the new anchor are entered as pinned so getStickyTotalHeight below counts
        // them; when called from onLayoutChildren, stickyItems is cleared right after this
        // returns.
        for (int i = 0; i < this.pendingPosition; i++) {
            if (isStickyPosition(i)) {
                offsetView = obtainView(recycler, i);
                measureChildWithMargins(offsetView, 0, 0);
                int width = offsetView.getMeasuredWidth();
                int height = offsetView.getMeasuredHeight();
                putItem(this.stickyItems, offsetView, i, width, height, 2);
                removeAndRecycleView(offsetView, recycler);
            }
        }
        this.firstVisiblePosition = this.pendingPosition;
        // Example: a pinned stack of 70 and a leftover offset of -30 give anchorOffset 40.
        this.anchorOffset = getStickyTotalHeight() + this.pendingOffset;
        // Clearing the request makes the next layout anchor on the current top row again.
        this.pendingPosition = -1;
        this.pendingOffset = 0;
    }

    /**
     * True only for a ViewGroup whose first child is an instance of
     * com.handmark.pulltorefresh.library.internal.a; recycleOffscreenViews never removes such a
     * view from the top.
     */
    public final boolean isPullToRefreshHeader(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2193473)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2193473)).booleanValue();
        } else if (view == null || !(view instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup headerView = (ViewGroup) view;
            if (headerView.getChildCount() <= 0) {
                return false;
            }
            if (headerView.getChildAt(0) instanceof com.handmark.pulltorefresh.library.internal.a) {
                return true;
            }
            return false;
        }
    }

    /**
     * Identity scan over the pinned headers; callers run it once per child, so child loops cost
     * children times pinned headers.
     */
    public final boolean isStickyView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 9682563)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 9682563)).booleanValue();
        }
        int n = this.stickyItems.size();
        for (int i = 0; i < n; i++) {
            StickyItem item = (StickyItem) this.stickyItems.valueAt(i);
            if (item != null && item.view == view) {
                return true;
            }
        }
        return false;
    }

    public final boolean isFilteredView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1678770)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1678770)).booleanValue();
        } else if (this.filter != null) {
            return this.filter.isFiltered(view);
        } else {
            return false;
        }
    }

    /**
     * Walks children from the last index down, so removing one does not shift the indices still to
     * be visited. Rows hidden behind the stack raise firstVisiblePosition to their position + 1
     * (capped at the last item, never lowered); rows whose top is below the bottom boundary set
     * lastVisiblePosition to their position - 1 (floored at 0), and the value left is from the
     * last such child visited.
     */
    public final void recycleOffscreenViews(int totalStickyHeight, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(totalStickyHeight), recycler}, this, changeQuickRedirect, 14926750)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(totalStickyHeight), recycler}, this, changeQuickRedirect, 14926750);
            return;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (getDecoratedBottom(view) <= totalStickyHeight && !isPullToRefreshHeader(view) && !isFilteredView(view) && !isStickyView(view)) {
                int s = getPosition(view) + 1;
                if (s >= getItemCount()) {
                    s = getItemCount() - 1;
                }
                if (s > this.firstVisiblePosition) {
                    this.firstVisiblePosition = s;
                }
                removeAndRecycleView(view, recycler);
            } else if (getDecoratedTop(view) > getBottomBoundary() && !isStickyView(view)) {
                int s = getPosition(view) - 1;
                if (s < 0) {
                    s = 0;
                }
                this.lastVisiblePosition = s;
                removeAndRecycleView(view, recycler);
            }
        }
    }

    /**
     * With a null recycler, as the observer passes, the view is only detached from the layout. An
     * entry whose view is already null is left in stickyItems.
     */
    public final void removeStickyItem(StickyItem sticky, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{sticky, recycler}, this, changeQuickRedirect, 8861515)) {
            PatchProxy.accessDispatch(new Object[]{sticky, recycler}, this, changeQuickRedirect, 8861515);
        } else if (sticky.view != null) {
            removeView(sticky.view);
            if (recycler != null) {
                recycler.C(sticky.view);
            }
            sticky.view = null;
            this.stickyItems.remove(sticky.position);
        }
    }

    /**
     * dy < 0 fills rows above the top flow row, dy > 0 fills rows below the bottom flow row, and
     * dy == 0 does nothing. Each side first tests whether the scroll opens a gap at all, then adds
     * rows until the gap is covered.
     */
    public final void fillOnScroll(int dy, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dy), recycler}, this, changeQuickRedirect, 5402339)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dy), recycler}, this, changeQuickRedirect, 5402339);
        } else if (dy <= 0) {
            if (dy < 0) {
                View child = findTopVisibleChild();
                if (child != null) {
                    int topPos = getPosition(child);
                    int top = getDecoratedTop(child);
                    int totalStickyHeight = getStickyTotalHeight();
                    int n = this.stickyItems.size();
                    int stickyItemHeight = 0;
                    if (n > 0) {
                        // The bottom decoration of the last pinned header counts as part of the
                        // stack when testing whether the top row will come out from under it.
                        stickyItemHeight = getBottomDecorationHeight(((StickyItem) this.stickyItems.valueAt(n - 1)).view);
                    }

                    // top - dy is where the top row will be after the scroll. Example: stack
                    // ending at 70, top 50, dy -10 gives 60, still under the stack, so nothing new
                    // shows.
                    if (top - dy < totalStickyHeight + stickyItemHeight) {
                        return;
                    }
                    for (int position = topPos - 1; position >= 0; position--) {
                        StickyItem sticky = (StickyItem) this.stickyItems.get(position);
                        // A header scrolling back down into the flow leaves the pinned stack: its
                        // pinned view is recycled and its entry removed, which also lowers
                        // getStickyTotalHeight for the stop test below.
                        if (sticky != null) {
                            removeAndRecycleView(sticky.view, recycler);
                            this.stickyItems.remove(position);
                        }
                        View view = obtainView(recycler, position);
                        measureChildWithMargins(view, 0, 0);
                        int width = getDecoratedMeasuredWidth(view);
                        int height = getDecoratedMeasuredHeight(view);
                        int type;
                        if (isStickyPosition(position)) {
                            type = 2;
                        } else if (isFloatingPosition(position)) {
                            type = 1;
                        } else {
                            type = 3;
                        }
                        putItem(this.visibleItems, view, position, width, height, type);
                        StickyItem item = (StickyItem) this.visibleItems.get(position);
                        top -= height;
                        item.offsetY = top;
                        // Inserted at child index 0 and placed directly above the previous row,
                        // since rows are added in falling position order.
                        addView(view, 0);
                        layoutDecorated(view, 0, item.offsetY, width, item.offsetY + height);
                        this.firstVisiblePosition = position;
                        // Stops once the new top edge, after the scroll, sits under the pinned
                        // stack again.
                        if (top - dy < getStickyTotalHeight()) {
                            return;
                        }
                    }
                }
            }
        } else {
            View child = findBottomVisibleChild();
            if (child != null) {
                int pos = getPosition(child) + 1;
                int bot = getDecoratedBottom(child);
                // If the bottom row will still reach past the bottom boundary after the scroll, no
                // gap opens and nothing is added.
                if (bot - dy > getBottomBoundary()) {
                    return;
                }
                for (int position = pos; position < getItemCount(); position++) {
                    StickyItem sticky = (StickyItem) this.stickyItems.get(position);
                    if (sticky != null) {
                        removeAndRecycleView(sticky.view, recycler);
                    }
                    View view = obtainView(recycler, position);
                    measureChildWithMargins(view, 0, 0);
                    int width = getDecoratedMeasuredWidth(view);
                    int height = getDecoratedMeasuredHeight(view);

                    int type;
                    if (isStickyPosition(position)) {
                        type = 2;
                    } else if (isFloatingPosition(position)) {
                        type = 1;
                    } else {
                        type = 3;
                    }
                    putItem(this.visibleItems, view, position, width, height, type);
                    StickyItem item = (StickyItem) this.visibleItems.get(position);
                    item.offsetY = bot;
                    addView(view);
                    layoutDecorated(view, 0, item.offsetY, width, item.offsetY + height);
                    bot += height;
                    this.lastVisiblePosition = position;
                    // Example: bottom boundary 1000, bot 980 after adding a row, dy 30 gives 950,
                    // so another row is added.
                    if (bot - dy > getBottomBoundary()) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Accepts only StickyHeaders adapters; a null adapter also fails the instanceof test and
     * throws. The observer moves from the old adapter to the new one so only one adapter feeds it,
     * and calling a() at once builds stickyPositions for the new data.
     */
    public final void bindAdapter(RecyclerView.g adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 7026075)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 7026075);
        } else if (adapter instanceof StickyHeaders) {
            if (this.adapter != null) {
                this.adapter.unregisterAdapterDataObserver(this.dataObserver);
            }
            this.adapter = (T) adapter;
            adapter.registerAdapterDataObserver(this.dataObserver);
            this.dataObserver.a();
        } else {
            throw new IllegalStateException("adapter must implements StickyHeaders!!");
        }
    }

    // Re-pins the sticky headers after a scroll and recycles views that left the screen.
    public final void updateStickyItems(int dy, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dy), recycler}, this, changeQuickRedirect, 3114851)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dy), recycler}, this, changeQuickRedirect, 3114851);
            return;
        }
        StickyItem item;
        int i;
        int height = getPaddingTop();
        if (dy > 0) {
            for (i = 0; i < this.stickyItems.size(); i++) {
                item = (StickyItem) this.stickyItems.valueAt(i);
                item.offsetY = height;
                addView(item.view);
                item.view.layout(item.left, item.offsetY, item.left + item.width, item.offsetY + item.height);
                height += item.height;
            }
            for (int pos = this.firstVisiblePosition; pos <= this.lastVisiblePosition; pos++) {
                StickyItem temp = (StickyItem) this.visibleItems.get(pos);
                StickyItem stickyItem = (StickyItem) this.stickyItems.get(pos);
                if (isStickyPosition(pos) && stickyItem == null) {
                    // Example: stack ending at 70 and a header row whose top reached 65 pins the
                    // header at 70 and the stack then ends at 70 plus its height.
                    if (temp.view.getTop() < height) {
                        putItem(this.stickyItems, temp.view, pos, temp.view.getMeasuredWidth(), temp.view.getMeasuredHeight(), 2);
                        StickyItem sticky = (StickyItem) this.stickyItems.get(pos);
                        sticky.offsetY = height;
                        addView(sticky.view);
                        sticky.view.layout(sticky.left, height, sticky.left + sticky.width, sticky.height + height);
                        height += sticky.height;
                    } else {
                        this.stickyItems.remove(pos);
                    }
                }
            }
        } else {
            for (i = 0; i < this.stickyItems.size(); i++) {
                item = (StickyItem) this.stickyItems.valueAt(i);
                item.offsetY = height;
                addView(item.view);
                item.view.layout(item.left, item.offsetY, item.left + item.width, item.offsetY + item.height);
                height += item.height;
            }
        }
        if (getChildCount() <= 0) {
            return;
        }
        int n;
        View view;
        int n2;
        if (dy > 0) {
            // Walks from the last child index down so removals do not shift the children still to
            // be checked; n2 only carries the index back into n.
            n = getChildCount() - 1;
            while (n >= 0) {
                view = getChildAt(n);
                if (getDecoratedBottom(view) >= height || isStickyView(view)) {
                    n2 = n;
                } else {
                    n2 = getPosition(view) + 1;
                    if (n2 >= getItemCount()) {
                        n2 = getItemCount() - 1;
                    }
                    this.firstVisiblePosition = n2;
                    removeAndRecycleView(view, recycler);
                    n2 = n;
                }
                n = n2 - 1;
            }
        } else if (dy < 0) {
            n = getChildCount() - 1;
            while (n >= 0) {
                view = getChildAt(n);
                if (getDecoratedTop(view) > getBottomBoundary() && !isStickyView(view)) {
                    n2 = getPosition(view) - 1;
                    if (n2 < 0) {
                        n2 = 0;
                    }
                    this.lastVisiblePosition = n2;
                    removeAndRecycleView(view, recycler);
                }
                n--;
            }
        }
    }

    /**
     * Runs bindAdapter on the new adapter, so a null or non-StickyHeaders adapter throws here.
     */
    @Override
    public void onAdapterChanged(RecyclerView.g oldAdapter, RecyclerView.g newAdapter) {
        if (PatchProxy.isSupport(new Object[]{oldAdapter, newAdapter}, this, changeQuickRedirect, 5709418)) {
            PatchProxy.accessDispatch(new Object[]{oldAdapter, newAdapter}, this, changeQuickRedirect, 5709418);
            return;
        }
        super.onAdapterChanged(oldAdapter, newAdapter);
        bindAdapter(newAdapter);
    }

    /**
     * When the last laid-out position no longer exists, a jump to position 0 with offset 0 is
     * queued; onLayoutChildren applies it only while children are attached.
     */
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 12650305)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 12650305);
            return;
        }
        super.onItemsChanged(recyclerView);
        if (this.lastVisiblePosition >= getItemCount()) {
            this.pendingPosition = 0;
            this.pendingOffset = 0;
        }
    }

    /**
     * Chooses the anchor three ways: no children starts at position 0; a queued request goes
     * through adjustForPendingScroll; otherwise the top flow row keeps its position and pixel
     * offset. Both maps are then cleared and every view scrapped, so obtainView fetches fresh
     * views instead of ones recorded by the old layout.
     */
    @Override
    public void onLayoutChildren(RecyclerView.t recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, 12835986)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, 12835986);
            return;
        }
        int itemCount = getItemCount();
        // With no items, all views are scrapped and nothing is laid out.
        if (itemCount <= 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // While state.f() is true the current views are left as they are.
        if (state.f()) {
            return;
        }
        if (getChildCount() == 0) {
            this.firstVisiblePosition = 0;
            this.lastVisiblePosition = -1;
            this.anchorOffset = 0;
        } else if (this.pendingPosition >= 0) {
            adjustForPendingScroll(recycler);
        } else {
            View view = findTopVisibleChild();
            if (view != null) {
                this.firstVisiblePosition = getPosition(view);
                // Negative when the top row is partly scrolled off: a top at padding - 20 gives
                // -20, so layoutItems starts rows 20 px above the padding and fills nothing above.
                this.anchorOffset = getDecoratedTop(view) - getPaddingTop();
            }
        }
        this.visibleItems.clear();
        this.stickyItems.clear();
        detachAndScrapAttachedViews(recycler);
        layoutItems(recycler, this.firstVisiblePosition, this.anchorOffset);
    }

    /**
     * Reuses an existing record for the position, so callers may fetch it from dst right after the
     * call and update it in place. left and topInset come from the view's left and top
     * decorations.
     */
    public final void putItem(SparseArray<StickyItem> dst, View view, int position, int width, int height, int type) {
        if (PatchProxy.isSupport(new Object[]{dst, view, Integer.valueOf(position), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(type)}, this, changeQuickRedirect, 7775146)) {
            PatchProxy.accessDispatch(new Object[]{dst, view, Integer.valueOf(position), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(type)}, this, changeQuickRedirect, 7775146);
            return;
        }
        StickyItem item;
        if (dst.get(position) == null) {
            item = new StickyItem();
            dst.put(position, item);
        } else {
            item = dst.get(position);
        }
        item.view = view;
        item.position = position;
        item.width = width;
        item.height = height;
        item.viewType = type;
        item.left = getLeftDecorationWidth(view);
        item.topInset = -getTopDecorationHeight(view);
    }

    /**
     * Positions outside the item range are ignored. Example: offset -150 is stored as 150, which
     * adjustForPendingScroll spends by moving the anchor to earlier rows.
     */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(offset)}, this, changeQuickRedirect, 15150857)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(offset)}, this, changeQuickRedirect, 15150857);
        } else if (position >= 0 && position < getItemCount()) {
            this.pendingPosition = position;
            this.pendingOffset = -offset;
            requestLayout();
        }
    }

    /**
     * Returns 0 with no children, with no unpinned child, or when scrolling down while the last
     * row ends above the content height. Rows are filled before the delta is clamped so
     * correctScrollDelta sees the edge row and current visible range; the returned value is the
     * distance actually scrolled.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.t recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dy), recycler, state}, this, changeQuickRedirect, 12106556)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dy), recycler, state}, this, changeQuickRedirect, 12106556)).intValue();
        } else if (getChildCount() == 0) {
            return 0;
        } else {
            View firstChild = findTopVisibleChild();
            View lastChild = findBottomVisibleChild();
            if (firstChild == null || lastChild == null) {
                return 0;
            }
            if (dy > 0 && getDecoratedBottom(lastChild) < getContentHeight()) {
                return 0;
            }
            fillOnScroll(dy, recycler);
            int delta = correctScrollDelta(dy);
            offsetChildrenVertical(-delta);
            updateStickyItems(delta, recycler);
            return delta;
        }
    }

    /**
     * Out-of-range positions are ignored; otherwise an anonymous k0 subclass with the target set
     * through p is passed to startSmoothScroll.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, state, Integer.valueOf(position)}, this, changeQuickRedirect, 5277689)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, state, Integer.valueOf(position)}, this, changeQuickRedirect, 5277689);
        } else if (position >= 0 && position < getItemCount()) {

            RecyclerView.w linearSmoothScroller =
                    new k0(recyclerView.getContext()) {
                        // Returns null when c() is 0; otherwise (0, -1) when the target lies
                        // before firstVisiblePosition and (0, 1) when it does not.
                        @Override
                        public PointF z(int targetPosition) {
                            if (c() == 0) {
                                return null;
                            }
                            final int direction = targetPosition < StickyLayoutManager2.this.firstVisiblePosition ? -1 : 1;
                            return new PointF(0.0F, direction);
                        }
                    };

            linearSmoothScroller.p(position);

            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * Binary search for the index holding exactly position, or -1. Example: [2, 5, 9] gives 1 for
     * 5 and -1 for 6.
     */
    public final int findExactStickyIndex(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16169952)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16169952)).intValue();
        }
        int left = 0;
        int right = this.stickyPositions.size() - 1;
        while (true) {
            if (left > right) {
                return -1;
            }
            int middle = (left + right) / 2;
            if (((Integer) this.stickyPositions.get(middle)).intValue() > position) {
                right = middle - 1;
            } else if (((Integer) this.stickyPositions.get(middle)).intValue() >= position) {
                return middle;
            } else {
                left = middle + 1;
            }
        }
    }

    /**
     * Lower bound: the index of the first entry at or above position, or -1 when every entry is
     * smaller. Example: [2, 5, 9] gives 0 for 0, 2 for 6, and -1 for 10.
     */
    public final int findFirstStickyIndexAtOrAfter(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 12764925)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 12764925)).intValue();
        }
        int i = 0;
        int j = this.stickyPositions.size() - 1;
        while (true) {
            if (i > j) {
                return -1;
            }
            int m = (i + j) / 2;
            if (m <= 0 || ((Integer) this.stickyPositions.get(m - 1)).intValue() < position) {
                if (((Integer) this.stickyPositions.get(m)).intValue() >= position) {
                    return m;
                }
                i = m + 1;
            } else {
                j = m - 1;
            }
        }
    }

    /**
     * Clamps only at the ends: scrolling up with row 0 in the flow, or down with the last item in
     * the flow. Up: top -30, padding 0, dy -50 would leave the top at 20, so dy becomes -30. Down:
     * bottom 1030, boundary 1000, dy 50 would leave 980, so dy becomes 30.
     */
    public final int correctScrollDelta(int dy) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dy)}, this, changeQuickRedirect, 3177761)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dy)}, this, changeQuickRedirect, 3177761)).intValue();
        }
        View edgeView;
        if (this.firstVisiblePosition != 0 || dy >= 0) {
            if (this.lastVisiblePosition != getItemCount() - 1 || dy <= 0) {
                return dy;
            }
            edgeView = findBottomVisibleChild();
            if (edgeView == null) {
                return dy;
            }
            if (getDecoratedBottom(edgeView) - dy < getBottomBoundary()) {
                dy = getDecoratedBottom(edgeView) - getBottomBoundary();
            }
            return dy;
        }
        edgeView = findTopVisibleChild();
        if (edgeView == null) {
            return dy;
        }
        if (getDecoratedTop(edgeView) - dy > getPaddingTop()) {
            dy = getDecoratedTop(edgeView) - getPaddingTop();
        }
        return dy;
    }

    /**
     * Chooses by smallest adapter position, not by y, and skips pinned headers and views reporting
     * position -1.
     */
    public final View findTopVisibleChild() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7741444)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7741444);
        }
        int topPos = Integer.MAX_VALUE;
        View topView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = getPosition(child);
            if (pos < topPos && !isStickyView(child) && pos != -1) {
                topPos = pos;
                topView = child;
            }
        }
        return topView;
    }

    /**
     * Largest adapter position among unpinned children; -1 can never win because maxPos starts
     * there.
     */
    public final View findBottomVisibleChild() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4464247)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4464247);
        }
        int maxPos = -1;
        View view = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = getPosition(child);
            if (pos > maxPos && !isStickyView(child)) {
                maxPos = pos;
                view = child;
            }
        }
        return view;
    }

    /**
     * Top padding plus every pinned header height, i.e. where the stack ends when it is stacked
     * from the padding as updateStickyItems does.
     */
    public int getStickyTotalHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15039722)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15039722)).intValue();
        }
        int height = getPaddingTop();
        for (int i = 0; i < this.stickyItems.size(); i++) {
            height += ((StickyItem) this.stickyItems.valueAt(i)).height;
        }
        return height;
    }

    /**
     * Example: height 1000, top padding 20, bottom padding 10 gives 970, while getBottomBoundary
     * gives the y 990.
     */
    public final int getContentHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6488521)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6488521)).intValue();
        }
        return (getHeight() - getPaddingBottom()) - getPaddingTop();
    }

    public final int getBottomBoundary() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12402835)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12402835)).intValue();
        }
        return getHeight() - getPaddingBottom();
    }

    /**
     * Asks the adapter on each call; layout checks it only after isStickyPosition, so a position
     * that is both counts as sticky.
     */
    public final boolean isFloatingPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16513701)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 16513701)).booleanValue();
        }
        return ((StickyHeaders) this.adapter).isFloating(position);
    }

    /**
     * Asks the adapter directly rather than searching stickyPositions.
     */
    public final boolean isStickyPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 6369852)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 6369852)).booleanValue();
        }
        return ((StickyHeaders) this.adapter).isStickyHeader(position);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public RecyclerView.n generateDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13513196)) {
            return (RecyclerView.n) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13513196);
        }
        // -2 for width and height is ViewGroup.LayoutParams.WRAP_CONTENT.
        return new RecyclerView.n(-2, -2);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 9727543)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 9727543);
            return;
        }
        super.onAttachedToWindow(view);
    }

    /**
     * Offset 0 puts the target's top at the bottom of the pinned stack once adjustForPendingScroll
     * runs.
     */
    @Override
    public void scrollToPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 9312723)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 9312723);
        } else {
            scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    // viewType: 1 = floating item, 2 = sticky header, 3 = regular item.
    public static class StickyItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * left is the left decoration width used as x in direct layout calls; offsetY is the last
         * y assigned; width and height are decorated for flow rows but undecorated for headers
         * pinned by layoutItems, adjustForPendingScroll and updateStickyItems.
         */
        public int left;
        public int offsetY;
        public int position;
        public int topInset;
        public int viewType;
        public View view;
        public int width;
        public int height;
    }

    // Keeps the sorted list of sticky header positions in sync with adapter changes.
    public class StickyDataObserver extends RecyclerView.i {
        public static ChangeQuickRedirect changeQuickRedirect;

        public StickyDataObserver() {
            if (PatchProxy.isSupport(new Object[]{StickyLayoutManager2.this}, this, changeQuickRedirect, 10726740)) {
                PatchProxy.accessDispatch(new Object[]{StickyLayoutManager2.this}, this, changeQuickRedirect, 10726740);
            }
        }

        /**
         * Rebuilds stickyPositions by asking the adapter about every position in order, so the
         * list comes out ascending, then unpins any header whose position is no longer a header
         * without recycling its view.
         */
        @Override
        public void a() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14677166)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14677166);
                return;
            }
            int n;
            StickyLayoutManager2.this.stickyPositions.clear();
            n = StickyLayoutManager2.this.adapter.getItemCount();
            for (int i = 0; i < n; i++) {
                if (((StickyHeaders) StickyLayoutManager2.this.adapter).isStickyHeader(i)) {
                    StickyLayoutManager2.this.stickyPositions.add(Integer.valueOf(i));
                }
            }
            for (int j = 0; j < StickyLayoutManager2.this.stickyItems.size(); j++) {
                StickyItem sticky = (StickyItem) StickyLayoutManager2.this.stickyItems.valueAt(j);
                if (!StickyLayoutManager2.this.stickyPositions.contains(Integer.valueOf(sticky.position))) {
                    StickyLayoutManager2.this.removeStickyItem(sticky, null);
                }
            }
        }

        /**
         * Treats positionStart..positionStart+itemCount-1 as new rows: headers at or after
         * positionStart shift by itemCount, then new header rows are inserted at their lower-bound
         * index. Example: [2, 5, 9] with 2 rows at 4 becomes [2, 7, 11]; if new row 5 is a header
         * it lands at index 1, giving [2, 5, 7, 11].
         */
        @Override
        public void d(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, 10708837)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, 10708837);
                return;
            }
            int n = StickyLayoutManager2.this.stickyPositions.size();
            if (n > 0) {
                int s = StickyLayoutManager2.this.findFirstStickyIndexAtOrAfter(positionStart);
                while (true) {
                    if (s == -1 || s >= n) {
                        break;
                    }
                    StickyLayoutManager2.this.stickyPositions.set(s, Integer.valueOf(((Integer) StickyLayoutManager2.this.stickyPositions.get(s)).intValue() + itemCount));
                    s++;
                }
            }
            int i = positionStart;
            while (i < positionStart + itemCount) {
                if (((StickyHeaders) StickyLayoutManager2.this.adapter).isStickyHeader(i)) {
                    int j = StickyLayoutManager2.this.findFirstStickyIndexAtOrAfter(i);
                    if (j != -1) {
                        StickyLayoutManager2.this.stickyPositions.add(j, Integer.valueOf(i));
                    } else {
                        StickyLayoutManager2.this.stickyPositions.add(Integer.valueOf(i));
                    }
                }
                i++;
            }
        }

        /**
         * Treats a block of itemCount rows at fromPosition as moved to toPosition. Headers inside
         * the block shift by toPosition - fromPosition; headers in the span the block passed over
         * shift the other way by itemCount; the scan stops at the first header past that span.
         * Each changed entry is reinserted through resortStickyPosition to keep the list
         * ascending.
         */
        @Override
        public void e(int fromPosition, int toPosition, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition), Integer.valueOf(itemCount)}, this, changeQuickRedirect, 10868881)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition), Integer.valueOf(itemCount)}, this, changeQuickRedirect, 10868881);
                return;
            }
            int n = StickyLayoutManager2.this.stickyPositions.size();
            if (n > 0) {
                int pos;
                int j;
                if (fromPosition < toPosition) {
                    int s = StickyLayoutManager2.this.findFirstStickyIndexAtOrAfter(fromPosition);
                    while (s != -1 && s < n) {
                        pos = ((Integer) StickyLayoutManager2.this.stickyPositions.get(s)).intValue();
                        if (pos >= fromPosition && pos < fromPosition + itemCount) {
                            j = (toPosition - fromPosition) + pos;
                            StickyLayoutManager2.this.stickyPositions.set(s, Integer.valueOf(j));
                            resortStickyPosition(s);
                        } else if (pos < fromPosition + itemCount || pos > toPosition) {
                            return;
                        } else {
                            j = pos - itemCount;
                            StickyLayoutManager2.this.stickyPositions.set(s, Integer.valueOf(j));
                            resortStickyPosition(s);
                        }
                        s++;
                    }
                    return;
                }
                // Moving backward, the scan starts at the first header at or after toPosition, and
                // rows from toPosition to fromPosition move down by itemCount.
                pos = StickyLayoutManager2.this.findFirstStickyIndexAtOrAfter(toPosition);
                while (pos != -1 && pos < n) {
                    j = ((Integer) StickyLayoutManager2.this.stickyPositions.get(pos)).intValue();
                    if (j >= fromPosition && j < fromPosition + itemCount) {
                        StickyLayoutManager2.this.stickyPositions.set(pos, Integer.valueOf(j + (toPosition - fromPosition)));
                        resortStickyPosition(pos);
                    } else if (j < toPosition || j > fromPosition) {
                        return;
                    } else {
                        StickyLayoutManager2.this.stickyPositions.set(pos, Integer.valueOf(j + itemCount));
                        resortStickyPosition(pos);
                    }
                    pos++;
                }
            }
        }

        /**
         * Treats positionStart..end-1 as removed: header entries there are deleted from the
         * highest down, pinned headers no longer in the list are unpinned, and headers at or after
         * end shift back by itemCount. Example: [2, 5, 9] with 2 rows removed at 4 drops 5 and
         * turns 9 into 7, giving [2, 7].
         */
        @Override
        public void f(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, 2793621)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, 2793621);
                return;
            }
            int n = StickyLayoutManager2.this.stickyPositions.size();
            if (n > 0) {
                int end = positionStart + itemCount;
                for (int i = end - 1; i >= positionStart; i--) {
                    int index = StickyLayoutManager2.this.findExactStickyIndex(i);
                    if (index != -1) {
                        StickyLayoutManager2.this.stickyPositions.remove(index);
                        n--;
                    }
                }
                for (int j = 0; j < StickyLayoutManager2.this.stickyItems.size(); j++) {
                    StickyItem sticky = (StickyItem) StickyLayoutManager2.this.stickyItems.valueAt(j);
                    if (!StickyLayoutManager2.this.stickyPositions.contains(Integer.valueOf(sticky.position))) {
                        StickyLayoutManager2.this.removeStickyItem(sticky, null);
                    }
                }
                int s = StickyLayoutManager2.this.findFirstStickyIndexAtOrAfter(end);
                while (s != -1 && s < n) {
                    StickyLayoutManager2.this.stickyPositions.set(s, Integer.valueOf(((Integer) StickyLayoutManager2.this.stickyPositions.get(s)).intValue() - itemCount));
                    s++;
                }
            }
        }

        /**
         * Takes the entry at index n out and reinserts it at its lower-bound index, or at the end
         * when no entry is larger. Example: [5, 3, 9] with n 1 removes 3 and reinserts it at index
         * 0, giving [3, 5, 9].
         */
        public final void resortStickyPosition(int n) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(n)}, this, changeQuickRedirect, 4938816)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(n)}, this, changeQuickRedirect, 4938816);
                return;
            }
            int pos = ((Integer) StickyLayoutManager2.this.stickyPositions.remove(n)).intValue();
            n = StickyLayoutManager2.this.findFirstStickyIndexAtOrAfter(pos);
            if (n != -1) {
                StickyLayoutManager2.this.stickyPositions.add(n, Integer.valueOf(pos));
            } else {
                StickyLayoutManager2.this.stickyPositions.add(Integer.valueOf(pos));
            }
        }
    }
}
