/*
 * Lays out a contiguous range of adapter items in spanCount parallel spans, placing each new item
 * into the span whose edge is closest and remembering that choice so later passes put it in the
 * same span. The layout manager drives the calls: prepareLayout sizes each span, checkAnchorInfo
 * and onAfterAnchorReady rebuild or reset span lines around the anchor, layoutViews fills views
 * one at a time, and the recycle methods and isRecyclable pop views from their spans as they are
 * removed. Each Span keeps its views in order with cached start and end lines; LazySpanLookup maps
 * item positions to span indices and stores FullSpanItem records for views placed across every
 * span. Adapter change callbacks shift or invalidate that lookup, and checkForGaps clears it and
 * requests a new layout when the visible spans are out of line. Every method first asks
 * PatchProxy.isSupport about its own id and, when accepted, returns the accessDispatch result
 * instead of running its body.
 */
package com.sankuai.meituan.mbc.helper;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManagerEx;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.VirtualLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mbc.adapter.CellAdapter;
import com.sankuai.meituan.mbc.adapter.DelegateAdapter;
import com.sankuai.meituan.mbc.core.Range;
import com.sankuai.meituan.mbc.helper.base.BaseLayoutHelper;
import com.sankuai.meituan.mbc.helper.base.HelperCell;
import com.sankuai.meituan.mbc.helper.base.MarginLayoutHelper;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.utils.DebugMode;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public class StaggeredLayoutHelper extends BaseLayoutHelper {
    /**
     * Redirect handed to PatchProxy at the top of every method; while it is null or the id is not
     * accepted, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true at the end of checkAnchorInfo and cleared by onLayoutStep; while true, layoutViews
     * leaves out the edge spacing on the side opposite the fill direction when it computes
     * result.a.
     */
    public boolean anchorLaidOut;
    /**
     * Optional; when null, layoutViews performs the pending item insertion without asking anyone.
     */
    public GapListener gapListener;
    /**
     * One Span per index, so spans[i].index is always i; ensureSpans rebuilds the array whenever
     * its length no longer equals spanCount.
     */
    public Span[] spans;
    public boolean flag;
    /**
     * The helper's own direction flag; it decides which attached child counts as first in
     * handleUpdate, checkForGaps, findViewWithGap and the anchor code, while isSpanGapped and
     * isRecyclable consult layoutManager.getReverseLayout() instead.
     */
    public boolean reverseLayout;
    public int spanCount;
    /**
     * In a vertical layout this is the gap between neighbouring spans across the width (used in
     * prepareLayout and for the left offset of each span); in a horizontal layout it is the gap
     * between consecutive items inside one span.
     */
    public int spacing;
    /**
     * The counterpart of spacing: the gap between consecutive items in one span when vertical, and
     * the gap between neighbouring spans when horizontal.
     */
    public int secondarySpacing;
    /**
     * Cross-axis size given to each span; computed in prepareLayout from the available width or
     * height and recomputed by adjustChildrenForSpacing through setSizePerSpan.
     */
    public int sizePerSpan;

    /**
     * Bit i stays set while span i still needs views in the current layoutViews call; layoutViews
     * sets every bit, updateRemainingSpan clears a bit once that span reaches the target line, and
     * the fill loop ends when no bit is left.
     */
    public BitSet remainingSpans;
    /**
     * Shared record of item-to-span assignments; layoutViews reads and writes it, and the adapter
     * callbacks shift or invalidate it so positions stay aligned with the data.
     */
    public LazySpanLookup spanLookup;
    /**
     * Raised in layoutViews when a view with the i flag is placed while layoutState.e is -1 and is
     * either newly assigned or leaves the spans uneven; checkForGaps reads it and lowers it once
     * no matching FullSpanItem remains.
     */
    public boolean hasPendingGap;
    /**
     * Raised by checkForGaps after findViewWithGap finds a gap; while set, checkAnchorInfo skips
     * updateAnchorForPosition and clears spans that start below the others. onLayoutStep lowers
     * it.
     */
    public boolean gapCheckRequested;

    /**
     * Set once the last item of the range has been laid out; reset at the start of each layout pass.
     */
    public boolean lastItemLaidOut;
    /**
     * Pending insertion state read by layoutViews: once a view in pendingSpan at a position after
     * pendingPosition is laid out, pendingItem is inserted there. -1 in either int, or a null
     * item, means nothing is pending.
     */
    public int pendingPosition;
    public int pendingSpan;
    public Item pendingItem;

    /**
     * Every field is reset before setSpanCount runs, because setSpanCount uses spanLookup and
     * ensureSpans, so spans exist as soon as construction finishes.
     */
    public StaggeredLayoutHelper(int spanCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(spanCount)}, this, changeQuickRedirect, 10133084)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(spanCount)}, this, changeQuickRedirect, 10133084);
            return;
        }
        flag = false;
        reverseLayout = false;
        this.spanCount = 0;
        spacing = 0;
        secondarySpacing = 0;
        sizePerSpan = 0;
        remainingSpans = null;
        spanLookup = new LazySpanLookup();
        hasPendingGap = false;
        gapCheckRequested = false;
        lastItemLaidOut = false;
        pendingPosition = -1;
        pendingSpan = -1;
        pendingItem = null;
        setSpanCount(spanCount);
    }

    /**
     * Position of the last attached child of the whole layout manager, not only of this helper's
     * range; an empty layout returns 0, which cannot be told apart from a real position 0.
     */
    public final int getLastChildPosition() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15896861)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15896861);
        }
        int childCount = layoutManager.getChildCount();
        return childCount == 0 ? 0 : layoutManager.getPosition(layoutManager.getChildAt(childCount - 1));
    }

    /**
     * Spans are emptied first when the removal starts at position 0, since their cached lines
     * would otherwise describe views that are gone; handleUpdate with code 2 then shifts the
     * lookup down.
     */
    @Override
    public void onItemsRemoved(RecyclerView view, int positionStart, int itemCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, 3773423)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, 3773423);
            return;
        }
        resetSpansIfNeeded(positionStart);
        handleUpdate(positionStart, itemCount, 2);
    }

    public final int getMaxStartLine(int valueIfViewNull) {
        if (PatchProxy.isSupport(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 7890682)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 7890682);
        }
        int max = spans[0].getEndLine(valueIfViewNull);
        for (int i = 1; i < spanCount; i++) {
            int spanLine = spans[i].getEndLine(valueIfViewNull);
            if (spanLine > max) {
                max = spanLine;
            }
        }
        return max;
    }

    /**
     * Returns the largest getStartLine over all spans, with valueIfViewNull standing in for an
     * empty span that has no cached or deleted line.
     */
    public final int getMaxEndLine(int valueIfViewNull) {
        if (PatchProxy.isSupport(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 13550874)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 13550874);
        }
        int max = spans[0].getStartLine(valueIfViewNull);
        for (int i = 1; i < spanCount; i++) {
            int spanLine = spans[i].getStartLine(valueIfViewNull);
            if (spanLine > max) {
                max = spanLine;
            }
        }
        return max;
    }

    public final int getMinStartLine(int valueIfViewNull) {
        if (PatchProxy.isSupport(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 5636754)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 5636754);
        }
        int min = spans[0].getEndLine(valueIfViewNull);
        for (int i = 1; i < spanCount; i++) {
            int spanLine = spans[i].getEndLine(valueIfViewNull);
            if (spanLine < min) {
                min = spanLine;
            }
        }
        return min;
    }

    /**
     * Runs checkForGaps only when start is 0 and the window from positionStart to itemCountChanged
     * overlaps this helper's range. Example with range [10, 30): positionStart 5 and
     * itemCountChanged 12 overlap, so the check runs; positionStart 30 does not.
     */
    @Override
    public void onScrollStateChanged(int start, int positionStart, int itemCountChanged) {
        if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 3234063)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 3234063);
            return;
        }
        Range<Integer> range = getRange();
        if (positionStart < range.getUpper() && itemCountChanged >= range.getLower() && start == 0) {
            checkForGaps();
        }
    }

    /**
     * Returns the smallest getStartLine over all spans; layoutViews uses it as the end line of a
     * view with the i flag when filling with f other than 1, so that view ends above every span.
     */
    public final int getMinEndLine(int valueIfViewNull) {
        if (PatchProxy.isSupport(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 714944)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(valueIfViewNull)}, this, changeQuickRedirect, 714944);
        }
        int min = spans[0].getStartLine(valueIfViewNull);
        for (int i = 1; i < spanCount; i++) {
            int spanLine = spans[i].getStartLine(valueIfViewNull);
            if (spanLine < min) {
                min = spanLine;
            }
        }
        return min;
    }

    /**
     * Recycling only happens when layoutState.a is true and layoutState.n is false; the f value
     * then chooses the side, taking layoutState.i as the limit when removing from the end and
     * layoutState.h when removing from the start.
     */
    @Override
    public void recycle(RecyclerView.Recycler recycler, LinearLayoutManagerEx.c layoutState) {
        if (PatchProxy.isSupport(new Object[]{recycler, layoutState}, this, changeQuickRedirect, 15530906)) {
            PatchProxy.accessDispatch(new Object[]{recycler, layoutState}, this, changeQuickRedirect, 15530906);
            return;
        }
        if (layoutState.a && !layoutState.n) {
            // -1: laying out towards the start
            if (layoutState.f == -1) {
                recycleFromEnd(recycler, layoutState.i);
            } else {
                recycleFromStart(recycler, layoutState.h);
            }
        }
    }


    public final Span findBestSpan(int position, LinearLayoutManagerEx.c layoutState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), layoutState}, this, changeQuickRedirect, 10302766)) {
            return (Span) PatchProxy.accessDispatch(new Object[]{new Integer(position), layoutState}, this, changeQuickRedirect, 10302766);
        }
        boolean reverseLayout = isLayoutOnStart(layoutState.f);
        int loop = reverseLayout ? spanCount - 1 : 0;
        int end = reverseLayout ? -1 : spanCount;
        int diff = reverseLayout ? -1 : 1;
        Span bestSpan = null;
        if (layoutState.f == 1) {
            // laying out towards the end: take the span whose end line is smallest
            int min = Integer.MAX_VALUE;
            for (int i = loop; i != end; i += diff) {
                final Span spanItem = spans[i];
                int spanLine = spanItem.getEndLine(position);
                if (spanLine < min) {
                    min = spanLine;
                    bestSpan = spanItem;
                }
            }
        } else {
            // Start from the smallest int so the first span visited always becomes the candidate,
            // even when its start line is very negative.
            int max = Integer.MIN_VALUE;
            for (int i = loop; i != end; i += diff) {
                final Span spanItem = spans[i];
                int spanLine = spanItem.getStartLine(position);
                if (spanLine > max) {
                    max = spanLine;
                    bestSpan = spanItem;
                }
            }
        }
        return bestSpan;
    }

    /**
     * Walks the attached children from last to first and removes each one, popping it from its
     * span first so the span's views and cached lines stay consistent with the layout manager.
     * Recycling stops for good when a child fails the limit test or when removing it would leave a
     * span with no views, so every span keeps at least one view to measure its lines from.
     */
    @Override
    public void recycleFromEnd(RecyclerView.Recycler recycler, int valueIfViewNull) {
        if (PatchProxy.isSupport(new Object[]{recycler, new Integer(valueIfViewNull)}, this, changeQuickRedirect, 4373778)) {
            PatchProxy.accessDispatch(new Object[]{recycler, new Integer(valueIfViewNull)}, this, changeQuickRedirect, 4373778);
            return;
        }
        int childCount = layoutManager.getChildCount();
        childLoop:
        for (int i = childCount - 1; i >= 0; i--) {
            final View childAt = layoutManager.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            // The first child that fails either measurement ends the walk; children before it are
            // not examined.
            if (orientationHelper.g(childAt) < valueIfViewNull || orientationHelper.q(childAt) < valueIfViewNull) {
                break;
            }
            VirtualLayoutManager.b childLayoutParams = (VirtualLayoutManager.b) childAt.getLayoutParams();
            final Span span = childLayoutParams.h;
            // A child never attached to a span has no span bookkeeping to update, so it is removed
            // directly.
            if (span == null) {
                MbcLogger.debug(TAG, "recycleFromEnd " + layoutManager.getPosition(childAt));
                layoutManager.removeAndRecycleView(childAt, recycler);
                continue;
            }

            // A view with the i flag was added to every span, so it can only go when every span
            // has another view left, and it must then be popped from all of them.
            if (childLayoutParams.i) {
                //check all spans
                for (int j = 0; j < spanCount; j++) {
                    Span otherSpan = spans[j];
                    if (otherSpan.views.size() == 1) {
                        break childLoop;
                    }
                }
                //pop the view from every span
                for (int j = 0; j < spanCount; j++) {
                    spans[j].popEnd();
                }
            } else {
                if (span.views.size() == 1) {
                    break childLoop;
                }
                //pop the view only from its own span
                childLayoutParams.h.popEnd();
            }
            if (MbcLogger.isLogEnabled()) {
                MbcLogger.debug(TAG, "recycleFromEnd " + layoutManager.getPosition(childAt));
            }
            layoutManager.removeAndRecycleView(childAt, recycler);
        }
    }


    /**
     * @param cmd 1 add, 2 remove, 4 update, 8 move
     */
    public final void handleUpdate(int positionStart, int itemCountChanged, int cmd) {
        // Shifts or invalidates the span lookup after an adapter change and asks for a new layout
        // if the change reaches the attached children. For a move (code 8) positionStart is the
        // old position and itemCountChanged the new one; moving 7 to 3 affects positions 3 up to 8
        // exclusive, and the lookup sees it as one removal at 7 followed by one addition at 3.
        // Code 4 only invalidates.
        if (PatchProxy.isSupport(new Object[]{new Integer(positionStart), new Integer(itemCountChanged), new Integer(cmd)}, this, changeQuickRedirect, 2938375)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(positionStart), new Integer(itemCountChanged), new Integer(cmd)}, this, changeQuickRedirect, 2938375);
            return;
        }
        // Read before the lookup changes, using the attached children; with reverseLayout the last
        // child position plays the part of the first.
        final int minPosition = reverseLayout ? getLastChildPosition() : getFirstChildPosition();
        final int updatePosition;
        final int updateEndPosition;
        if (cmd == 8) {
            if (positionStart >= itemCountChanged) {
                updatePosition = itemCountChanged;
                updateEndPosition = positionStart + 1;
            } else {
                updatePosition = positionStart;
                updateEndPosition = itemCountChanged + 1;
            }
        } else {
            updatePosition = positionStart;
            updateEndPosition = positionStart + itemCountChanged;
        }
        // Every assignment from the first affected position on is dropped, so those items choose a
        // span afresh in the next pass.
        spanLookup.invalidateAfter(updatePosition);
        switch (cmd) {
            case 1:
                spanLookup.offsetForAddition(positionStart, itemCountChanged);
                break;
            case 2:
                spanLookup.offsetForRemoval(positionStart, itemCountChanged);
                break;
            case 8:
                spanLookup.offsetForRemoval(positionStart, 1);
                spanLookup.offsetForAddition(itemCountChanged, 1);
                break;
            default:
                break;
        }
        // A change that ends at or before the first attached position cannot move any attached
        // view, so no layout is requested.
        if (updateEndPosition <= minPosition) {
            return;
        }
        // A layout is requested only when the change starts at or before the other end of the
        // attached children.
        int maxPosition = reverseLayout ? getFirstChildPosition() : getLastChildPosition();
        if (updatePosition <= maxPosition) {
            layoutManager.requestLayout();
        }
    }

    @Override
    public void recycleFromStart(RecyclerView.Recycler recycler, int valueIfViewNull) {
        if (PatchProxy.isSupport(new Object[]{recycler, new Integer(valueIfViewNull)}, this, changeQuickRedirect, 14769972)) {
            // Mirror of recycleFromEnd that keeps taking child 0: after each removal the next
            // child becomes child 0, so the loop ends only when a child passes the limit test, a
            // span would be emptied, or no children remain.
            PatchProxy.accessDispatch(new Object[]{recycler, new Integer(valueIfViewNull)}, this, changeQuickRedirect, 14769972);
            return;
        }
        childLoop:
        while (layoutManager.getChildCount() > 0) {
            final View childAt = layoutManager.getChildAt(0);
            if (childAt == null) {
                continue;
            }
            // Stop as soon as the first remaining child exceeds the limit in either measurement.
            if (orientationHelper.d(childAt) > valueIfViewNull || orientationHelper.p(childAt) > valueIfViewNull) {
                break;
            }
            VirtualLayoutManager.b childLayoutParams = (VirtualLayoutManager.b) childAt.getLayoutParams();
            final Span span = childLayoutParams.h;
            if (span == null) {
                MbcLogger.debug(TAG, "recycleFromStart " + layoutManager.getPosition(childAt));
                layoutManager.removeAndRecycleView(childAt, recycler);
                continue;
            }
            if (childLayoutParams.i) {
                //check all spans
                for (int j = 0; j < spanCount; j++) {
                    Span otherSpan = spans[j];
                    if (otherSpan.views.size() == 1) {
                        break childLoop;
                    }
                }
                //pop the view from every span
                for (int j = 0; j < spanCount; j++) {
                    spans[j].popStart();
                }
            } else {
                if (span.views.size() == 1) {
                    break;
                }
                //pop the view only from its own span
                childLayoutParams.h.popStart();
            }
            if (MbcLogger.isLogEnabled()) {
                MbcLogger.debug(TAG, "recycleFromStart " + layoutManager.getPosition(childAt));
            }
            layoutManager.removeAndRecycleView(childAt, recycler);
        }
    }


    public final View findViewWithGap() {
        // Looks through the attached children that belong to this range and returns the first one
        // that shows the spans are out of line, or null when none does. A child counts as gapped
        // when it is the first child met in its span and isSpanGapped reports that span, when its
        // line is out of order with the next child, or when it shares a line with the next child
        // but their span indices run against the layout direction.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2058853)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2058853);
        }
        final Range<Integer> range = getRange();
        final int firstVisiblePosition = layoutManager.getPosition(layoutManager.getChildAt(0));
        // Child indices are derived by subtracting the first attached position, which assumes
        // attached children hold consecutive positions. Example: range [10, 30), first attached
        // position 8 and last 25 give startIndex 2 and endIndex min(17, 21) = 17, which becomes
        // the exclusive bound 18 when not reversed.
        int startIndex = range.getLower() - firstVisiblePosition;
        int endIndex = Math.min(getLastChildPosition() - firstVisiblePosition, range.getUpper() - 1 - firstVisiblePosition);
        BitSet visibleSpanLines = new BitSet(spanCount);
        visibleSpanLines.set(0, spanCount, true);
        // 1 only for a vertical right-to-left layout and -1 otherwise; it decides which span index
        // order counts as correct for two children on the same line.
        int diffByLayoutDir = layoutManager.getOrientation() == LinearLayout.VERTICAL && layoutManager.isLayoutRTL() ? 1 : -1;
        if (reverseLayout) {
            // In reverse the scan runs from the higher index down to one below the original start,
            // so both directions cover the same children.
            int lastIndex = startIndex - 1;
            startIndex = endIndex;
            endIndex = lastIndex;
        } else {
            ++endIndex;
        }
        int step = startIndex < endIndex ? 1 : -1;
        for (int i = startIndex; i != endIndex; i += step) {
            View firstChild = layoutManager.getChildAt(i);
            if (firstChild == null) {
                continue;
            }
            VirtualLayoutManager.b layoutParams = (VirtualLayoutManager.b) firstChild.getLayoutParams();
            if (layoutParams == null) {
                continue;
            }
            if (layoutParams.h == null) {
                continue;
            }

            // Each span is checked through isSpanGapped only once: the bit is cleared after its
            // first clean child, and later children of that span skip this check.
            if (visibleSpanLines.get(layoutParams.h.index)) {
                if (isSpanGapped(layoutParams.h)) {
                    return firstChild;
                } else {
                    visibleSpanLines.clear(layoutParams.h.index);
                }
            }

            // Views with the i flag are not compared with their neighbour.
            if (layoutParams.i) {
                continue;
            }
            // The last child in the scan has no neighbour inside the range to compare with.
            if (i + step == endIndex) {
                continue;
            }
            View otherView = layoutManager.getChildAt(i + step);
            boolean isStart;
            if (reverseLayout) {
                // In reverse, a child whose d value is smaller than the next child's is returned;
                // in forward order a g value larger than the next child's is. Equal values fall
                // through to the span order check.
                int fLine = orientationHelper.d(firstChild);
                int sLine = orientationHelper.d(otherView);
                if (fLine < sLine) {
                    return firstChild;
                }
                isStart = fLine == sLine;
            } else {
                int fLine = orientationHelper.g(firstChild);
                int sLine = orientationHelper.g(otherView);
                if (fLine > sLine) {
                    return firstChild;
                }
                isStart = fLine == sLine;
            }
            if (isStart) {
                VirtualLayoutManager.b nextLp = (VirtualLayoutManager.b) otherView.getLayoutParams();
                if (layoutParams.h == null || nextLp.h == null) {
                    continue;
                }
                // True when the current child's span index is lower than the next one's. Outside
                // vertical right-to-left layouts, two children on the same line must come in
                // increasing span order; spans 2 then 1 on one line returns the first child.
                boolean otherStart = layoutParams.h.index - nextLp.h.index < 0;
                final boolean viewStart = diffByLayoutDir < 0;
                if (otherStart != viewStart) {
                    return firstChild;
                }
            }
        }
        return null;
    }


    /**
     * Builds both measure specs through layoutManager.T and measures with margins. The cross axis
     * uses sizePerSpan together with the content size (for views with the i flag) or the requested
     * width or height. When layoutParams.j is a number the main-axis size is derived from the
     * cross spec: vertical divides, so width 300 and j 1.5 give 300 / 1.5 + 0.5 = 200.5, truncated
     * to 200; horizontal multiplies, so height 200 and j 1.5 give 300.
     */
    public final void measureChild(View childView, VirtualLayoutManager.b layoutParams) {
        if (PatchProxy.isSupport(new Object[]{childView, layoutParams}, this, changeQuickRedirect, 14021874)) {
            PatchProxy.accessDispatch(new Object[]{childView, layoutParams}, this, changeQuickRedirect, 14021874);
            return;
        }
        if (layoutParams.i) {
            if (layoutManager.getOrientation() == LinearLayout.VERTICAL) {
                // The content width removes this helper's own padding and margins on both sides
                // from orientationHelper.n().
                int contentWidth = orientationHelper.n() - paddingLeft - marginLeft - this.paddingRight - marginRight;
                int widthSpec = layoutManager.T(sizePerSpan, contentWidth, false);
                int height;
                // Without a ratio a view with the i flag passes the content width as its main-axis
                // size too.
                if (Float.isNaN(layoutParams.j)) {
                    height = contentWidth;
                } else {
                    height = (int) ((View.MeasureSpec.getSize(widthSpec) / layoutParams.j) + 0.5f);
                }
                int heightSpec = layoutManager.T(contentWidth, height, true);
                layoutManager.measureChildWithMargins(childView, widthSpec, heightSpec);
            } else {
                int contentHeight = orientationHelper.n() - paddingTop - marginTop - paddingBottom - marginBottom;
                int heightSpec = layoutManager.T(sizePerSpan, contentHeight, false);
                int width;
                if (Float.isNaN(layoutParams.j)) {
                    width = contentHeight;
                } else {
                    width = (int) ((View.MeasureSpec.getSize(heightSpec) * layoutParams.j) + 0.5f);
                }
                int widthSpec = layoutManager.T(contentHeight, width, true);
                layoutManager.measureChildWithMargins(childView, widthSpec, heightSpec);
            }
        } else {
            if (layoutManager.getOrientation() == LinearLayout.VERTICAL) {
                int contentWidth = orientationHelper.n() - paddingLeft - marginLeft - this.paddingRight - marginRight;
                int widthSpec = layoutManager.T(sizePerSpan, layoutParams.width, false);
                int height;
                // Without a ratio an ordinary view keeps its requested height from its layout
                // params.
                if (Float.isNaN(layoutParams.j)) {
                    height = layoutParams.height;
                } else {
                    height = (int) ((View.MeasureSpec.getSize(widthSpec) / layoutParams.j) + 0.5f);
                }
                int heightSpec = layoutManager.T(contentWidth, height, true);
                layoutManager.measureChildWithMargins(childView, widthSpec, heightSpec);
            } else {
                int contentHeight = orientationHelper.n() - paddingTop - marginTop - paddingBottom - marginBottom;
                int heightSpec = layoutManager.T(sizePerSpan, layoutParams.height, false);
                int width;
                if (Float.isNaN(layoutParams.j)) {
                    width = layoutParams.width;
                } else {
                    width = (int) ((View.MeasureSpec.getSize(heightSpec) * layoutParams.j) + 0.5f);
                }
                int widthSpec = layoutManager.T(contentHeight, width, true);
                layoutManager.measureChildWithMargins(childView, widthSpec, heightSpec);
            }
        }
    }

    /**
     * @param layoutDir -1 when laying out towards the start, 1 towards the end
     */
    public final boolean isLayoutOnStart(int layoutDir) {
        // Decides only the scan order in findBestSpan. Java evaluates the chained comparison left
        // to right: in a vertical, non-reversed left-to-right layout, layoutDir -1 gives (true ==
        // false) == false, which is true, while 1 gives (false == false) == false, which is false.
        // Right-to-left flips the result, and a horizontal layout ignores right-to-left and only
        // reverses with reverseLayout.
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutDir)}, this, changeQuickRedirect, 6439931)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(layoutDir)}, this, changeQuickRedirect, 6439931);
        }
        boolean layoutStart;
        if (layoutManager.getOrientation() == LinearLayout.HORIZONTAL) {
            layoutStart = (layoutDir == -1) != reverseLayout;
        } else {
            layoutStart = (layoutDir == -1) == reverseLayout == layoutManager.isLayoutRTL();
        }
        return layoutStart;
    }

    /**
     * Adds the view at the front of every span; prependView points lp.h at the span it was added
     * to, and the loop runs from the last span down, so the view ends up owned by spans[0].
     */
    public final void prependToAllSpans(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2602406)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2602406);
            return;
        }
        for (int i = spanCount - 1; i >= 0; i--) {
            spans[i].prependView(view);
        }
    }

    public final void adjustChildrenForSpacing() {
        // When the cross axis is not measured EXACTLY, recomputes sizePerSpan from the widest
        // child and shifts already placed children to their new span offsets. Example: spanCount
        // 3, widest child 110 gives 330, capped to 300 under AT_MOST, so sizePerSpan becomes 100;
        // if it was 120, a child in span 2 moves by 2 * 100 - 2 * 120 = -40.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15385718)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15385718);
            return;
        }
        if (secondaryOrientationHelper.k() == View.MeasureSpec.EXACTLY) {
            return;
        }
        float maxSize = 0;
        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            final float size = secondaryOrientationHelper.e(child);
            // A child smaller than the current maximum cannot raise it, so its layout params are
            // not read.
            if (size < maxSize) {
                continue;
            }
            VirtualLayoutManager.b layoutParams = (VirtualLayoutManager.b) child.getLayoutParams();
            // Children whose layout params report h() count as covering every span, so their size
            // is divided by spanCount before being compared.
            if (layoutParams.h()) {
                maxSize = Math.max(maxSize, size * 1f / spanCount);
            } else {
                maxSize = Math.max(maxSize, size);
            }
        }
        int before = sizePerSpan;
        int mainSize = Math.round(maxSize * spanCount);
        if (secondaryOrientationHelper.k() == View.MeasureSpec.AT_MOST) {
            mainSize = Math.min(mainSize, secondaryOrientationHelper.n());
        }
        setSizePerSpan(mainSize);
        // An unchanged span size means every child is already in place.
        if (sizePerSpan == before) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            VirtualLayoutManager.b lp = (VirtualLayoutManager.b) child.getLayoutParams();
            // Views with the i flag start at the cross-axis origin whatever the span size, so they
            // are not moved.
            if (lp.i) {
                continue;
            }
            if (layoutManager.isLayoutRTL() && layoutManager.getOrientation() == LinearLayout.VERTICAL) {
                // Right-to-left spans count from the far side: with spanCount 3 span 0 is treated
                // as index 2 and offsets are negated, so shrinking from 120 to 100 moves it by
                // -200 - (-240) = +40.
                int spanIndex = spanCount - 1 - lp.h.index;
                int startOffset = -spanIndex * sizePerSpan;
                int endOffset = -spanIndex * before;
                child.offsetLeftAndRight(startOffset - endOffset);
            } else {
                int spanIndex = lp.h.index;
                int startOffset = spanIndex * sizePerSpan;
                int endOffset = spanIndex * before;

                if (layoutManager.getOrientation() == LinearLayout.VERTICAL) {
                    child.offsetLeftAndRight(startOffset - endOffset);
                } else {
                    child.offsetTopAndBottom(startOffset - endOffset);
                }
            }
        }
    }

    /**
     * Clears the lookup because recorded indices may not exist under the new count, then
     * ensureSpans replaces the spans when their number changes, discarding their views and lines;
     * no layout is requested here.
     */
    public void setSpanCount(int spanCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(spanCount)}, this, changeQuickRedirect, 4993626)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(spanCount)}, this, changeQuickRedirect, 4993626);
            return;
        }
        this.spanCount = spanCount;
        spanLookup.clear();
        ensureSpans();
    }

    /**
     * Clears the remaining bit of each non-empty span that already reaches hintLine; empty spans
     * always stay in the fill.
     */
    public final void updateRemainingSpansForLine(int layoutDir, int hintLine) {
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutDir), new Integer(hintLine)}, this, changeQuickRedirect, 15430101)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutDir), new Integer(hintLine)}, this, changeQuickRedirect, 15430101);
            return;
        }
        for (int i = 0; i < spanCount; ++i) {
            final Span span = spans[i];
            if (span.views.isEmpty()) {
                continue;
            }
            updateRemainingSpan(spans[i], layoutDir, hintLine);
        }
    }

    public final void updateAnchorForPosition(RecyclerView.State state, LinearLayoutManagerEx.a anchorInfo) {
        // Moves the anchor to the first attached child (the last in reverseLayout) when the
        // anchor's view is attached, adjusting the offset by the distance between the two views so
        // the content stays where it was. Example with c true: i() 1000, b 50, new view d -30 and
        // anchor view d 20 give 1000 - 50 - (-50) = 1000. Nothing changes when state.f() is true,
        // the anchor has no position or it lies outside the layout range.
        if (PatchProxy.isSupport(new Object[]{state, anchorInfo}, this, changeQuickRedirect, 7953681)) {
            PatchProxy.accessDispatch(new Object[]{state, anchorInfo}, this, changeQuickRedirect, 7953681);
            return;
        }
        if (state.f() || anchorInfo.a == RecyclerView.NO_POSITION) {
            return;
        }
        final Range<Integer> range = getLayoutRange(state);
        if (anchorInfo.a < range.getLower() || anchorInfo.a >= range.getUpper()) {
            return;
        }
        final int position = anchorInfo.a;
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            int newPosition = reverseLayout ? getLastChildPosition() : getFirstChildPosition();
            anchorInfo.a = newPosition;
            View newPositionView = layoutManager.findViewByPosition(newPosition);
            if (anchorInfo.b != Integer.MIN_VALUE) {
                if (anchorInfo.c) {
                    final int startOffset = orientationHelper.i() - anchorInfo.b - (orientationHelper.d(newPositionView)
                            - orientationHelper.d(view));
                    anchorInfo.b = startOffset;
                } else {
                    final int endOffset = orientationHelper.m() + anchorInfo.b - (orientationHelper.g(view)
                            - orientationHelper.g(newPositionView));
                    anchorInfo.b = endOffset;
                }
            }
        } else {
            // A detached anchor without an offset gets c from getDirectionForPosition, so a
            // position before the attached children with reverseLayout off gives c false.
            if (anchorInfo.b == Integer.MIN_VALUE) {
                final int layoutDir = getDirectionForPosition(anchorInfo.a);
                anchorInfo.c = layoutDir == 1;
                anchorInfo.a();
            } else {
                anchorInfo.b(anchorInfo.b);
            }
        }
    }

    public final void updateRemainingSpan(Span span, int layoutDir, int hintLine) {
        if (PatchProxy.isSupport(new Object[]{span, new Integer(layoutDir), new Integer(hintLine)}, this, changeQuickRedirect, 15533456)) {
            PatchProxy.accessDispatch(new Object[]{span, new Integer(layoutDir), new Integer(hintLine)}, this, changeQuickRedirect, 15533456);
            return;
        }
        int deletedSize = span.getDeletedSize();
        if (layoutDir == -1) {
            final int line = span.getStartLine();
            if (line + deletedSize < hintLine) {
                remainingSpans.set(span.index, false);
            }
        } else {
            final int line = span.getEndLine();
            if (line - deletedSize > hintLine) {
                remainingSpans.set(span.index, false);
            }
        }
    }

    @Override
    public void onLayoutStep(RecyclerView.Recycler recycler, RecyclerView.State state, LinearLayoutManagerEx.c layoutState, int startPosition, int endPosition, int offset, int step) {
        if (PatchProxy.isSupport(new Object[]{recycler, state, layoutState, new Integer(startPosition), new Integer(endPosition), new Integer(offset), new Integer(step)}, this, changeQuickRedirect, 14248577)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state, layoutState, new Integer(startPosition), new Integer(endPosition), new Integer(offset), new Integer(step)}, this, changeQuickRedirect, 14248577);
            return;
        }
        // Each layout step starts with no anchor laid out and no gap check pending, so the flags
        // from checkAnchorInfo and checkForGaps last only until the next step.
        super.onLayoutStep(recycler, state, layoutState, startPosition, endPosition, offset, step);
        anchorLaidOut = false;
        gapCheckRequested = false;
        // Step 1 fits the span size to the measured children before the next step.
        if (step == 1) {
            adjustChildrenForSpacing();
        }
        // Step 2 zeroes layoutState.c before recycling.
        if (step == 2) {
            layoutState.c = 0;
            recycle(recycler, layoutState);
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3738028)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3738028);
            return;
        }
        // Only the lookup is cleared; the spans keep their views and lines.
        super.reset();
        spanLookup.clear();
    }

    @Override
    public void prepareLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition) {
        if (PatchProxy.isSupport(new Object[]{recycler, state, new Integer(startPosition)}, this, changeQuickRedirect, 2280014)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state, new Integer(startPosition)}, this, changeQuickRedirect, 2280014);
            return;
        }
        super.prepareLayout(recycler, state, startPosition);
        final int fillSpace;
        final int padding;
        if (layoutManager.getOrientation() == LinearLayout.VERTICAL) {
            int width = layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight() - getHorizontalMargin();
            int horizontalPadding = getHorizontalPadding();
            fillSpace = width - horizontalPadding;
            padding = spacing;
        } else {
            int height = layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom() - getVerticalMargin();
            int verticalPadding = getVerticalPadding();
            fillSpace = height - verticalPadding;
            padding = secondarySpacing;
        }
        sizePerSpan = (int) ((fillSpace - (padding * (spanCount - 1))) / spanCount + 0.5);
    }

    @Override
    public void checkAnchorInfo(RecyclerView.Recycler recycler, RecyclerView.State state, LinearLayoutManagerEx.a anchorInfo, int itemPosition) {
        if (PatchProxy.isSupport(new Object[]{recycler, state, anchorInfo, new Integer(itemPosition)}, this, changeQuickRedirect, 12262833)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state, anchorInfo, new Integer(itemPosition)}, this, changeQuickRedirect, 12262833);
            return;
        }
        super.checkAnchorInfo(recycler, state, anchorInfo, itemPosition);
        ensureSpans();
        // During a gap relayout the anchor is left as the base layout set it.
        if (!gapCheckRequested) {
            updateAnchorForPosition(state, anchorInfo);
        }
        final View anchorView = layoutManager.findViewByPosition(anchorInfo.a);
        if (anchorView == null) {
            if (MbcLogger.isLogEnabled()) {
                MbcLogger.debug(TAG, "checkAnchorInfo " + anchorInfo.a + " span.clear()");
            }
            for (Span span : spans) {
                span.clear();
                span.setLine(anchorInfo.b);
            }
        } else {
            if (MbcLogger.isLogEnabled()) {
                MbcLogger.debug(TAG, "checkAnchorInfo " + anchorInfo.a + " span.cacheReferenceLineAndClear()");
            }
            final boolean vertical = (layoutManager.getOrientation() == LinearLayout.VERTICAL);
            int referenceChildPosition;
            int referenceLine;
            if (vertical) {
                referenceLine = secondarySpacing;
            } else {
                referenceLine = spacing;
            }
            // Spans are rebuilt from their own views unless anchorInfo.d is set, layoutManager.Y()
            // returns NO_POSITION and anchorInfo.e holds lines; only in that case each span i is
            // reset to e[i].
            final boolean validateStickyAnchor = !anchorInfo.d || layoutManager.Y() != RecyclerView.NO_POSITION;
            if (validateStickyAnchor || anchorInfo.e == null) {
                for (Span span : spans) {
                    boolean isTop = false, isBottom = false;
                    // A span whose first view lies among the first spanCount positions of the
                    // range counts as top; an empty span counts as bottom.
                    if (span.views.size() > 0) {
                        final View child = span.views.get(0);
                        referenceChildPosition = layoutManager.getPosition(child);
                        isTop = isInFirstSpanRow(referenceChildPosition, state);
                    } else if (span.views.size() == 0) {
                        isBottom = true;
                    }
                    int adjust;
                    // With c true: bottom spans add the end spacing, top spans add nothing, and
                    // the rest add the item spacing. With c false: top spans subtract the start
                    // spacing, bottom spans nothing, and the rest subtract the item spacing.
                    if (anchorInfo.c) {
                        if (isBottom) {
                            adjust = getSpacingEnd();
                        } else if (isTop) {
                            adjust = 0;
                        } else {
                            adjust = referenceLine;
                        }
                    } else if (isTop) {
                        adjust = -getSpacingStart();
                    } else if (isBottom) {
                        adjust = 0;
                    } else {
                        adjust = -referenceLine;
                    }

                    span.cacheReferenceLineAndClear(reverseLayout, adjust);
                }
                anchorInfo.g(spans);
                // When a gap relayout was requested, spans that start below the smallest start
                // line are cleared so they refill from scratch. Example: cached starts 100, 140
                // and 100 clear only span 1.
                for (Span span : spans) {
                    int anchorLine = span.cachedStart;
                    int maxLine = getMinEndLine(anchorLine);
                    if (anchorLine > maxLine && gapCheckRequested) {
                        span.clear();
                    }
                }
            } else {
                for (int i = 0; i < spanCount; i++) {
                    final Span span = spans[i];
                    span.clear();
                    span.setLine(anchorInfo.e[i]);
                }
            }
        }
        anchorLaidOut = true;
    }

    @Override
    public int computeAlignOffset(RecyclerView.State state, int position, boolean truthValue, boolean isLayoutEnd) {
        if (PatchProxy.isSupport(new Object[]{state, new Integer(position), new Byte(truthValue ? (byte) 1 : (byte) 0), new Byte(isLayoutEnd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12385822)) {
            return (int) PatchProxy.accessDispatch(new Object[]{state, new Integer(position), new Byte(truthValue ? (byte) 1 : (byte) 0), new Byte(isLayoutEnd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12385822);
        }
        final boolean vertical = (layoutManager.getOrientation() == LinearLayout.VERTICAL);
        final View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return 0;
        }

        ensureSpans();

        if (vertical) {
            final int startLine = orientationHelper.d(view);
            final int endLine = orientationHelper.g(view);
            if (truthValue) {
                if (position == getLayoutRange(state).getUpper() - 1) {
                    int adjust = getSpacingEnd();
                    return (adjust + getMaxStartLine(startLine)) - startLine;
                }

                if (!isLayoutEnd) {
                    final int minStartLine = getMinStartLine(endLine);
                    return minStartLine - startLine;
                }
            } else {
                if (position == getLayoutRange(state).getLower()) {
                    int adjust = getSpacingStart();
                    return -adjust - (endLine - getMinEndLine(endLine));
                }

                if (!isLayoutEnd) {
                    final int maxEndLine = getMaxEndLine(startLine);
                    return maxEndLine - endLine;
                }
            }
        }

        return 0;
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state, LinearLayoutManagerEx.c layoutState, LinearLayoutManagerEx.b result) {
        if (PatchProxy.isSupport(new Object[]{recycler, state, layoutState, result}, this, changeQuickRedirect, 14365072)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state, layoutState, result}, this, changeQuickRedirect, 14365072);
            return;
        }
        // A start outside the range returns without touching result, spans or flags.
        int layoutPos = layoutState.d;
        if (isOutOfRange(state, layoutPos)) {
            return;
        }
        lastItemLaidOut = false;
        ensureSpans();
        // Every span starts out needing views; updateRemainingSpansForLine then drops those
        // already past the target.
        remainingSpans.set(0, spanCount, true);
        final boolean vertical = (layoutManager.getOrientation() == LinearLayout.VERTICAL);
        final int hintLine;
        // With layoutState.n the target is an extreme value, so no span is ever dropped and the
        // loop runs until the range or layoutState.b(state) ends it.
        if (layoutState.n) {
            if (layoutState.f == 1) {
                hintLine = Integer.MAX_VALUE;
            } else {
                hintLine = Integer.MIN_VALUE;
            }
        } else {
            if (layoutState.f == 1) {
                // Example with f equal to 1: b 1000, c 500, j 0 and j() 0 give a target of 1500,
                // so a span whose end line is already 1600 gets no new view.
                hintLine = layoutState.b + layoutState.c + layoutState.j - orientationHelper.j();
            } else {
                hintLine = layoutState.b - layoutState.c - layoutState.j + orientationHelper.m();
            }
        }
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.debug(TAG, "targetLine:" + hintLine + " mOffset:" + layoutState.b + " mExtra:" + layoutState.j + " mAvailable:" + layoutState.c);
        }

        // drop spans that already reach the target line
        updateRemainingSpansForLine(layoutState.f, hintLine);
        // Taken once before the loop, so every view in this pass uses the same line as the default
        // for spans with no views.
        int startValue = layoutState.b;
        boolean hasStart = false, hasEnd = false;
        // Becomes the position of the latest view placed in pendingSpan after pendingPosition; it
        // stays -1 when no such view is laid out.
        int lastLastPosition = -1;
        boolean layoutMore = false;
        // Never changes from 0; it is the default line for empty spans when result.a is computed.
        int firstLayoutStartView = 0;
        while (layoutState.b(state) && !remainingSpans.isEmpty()) {
            if (isOutOfRange(state, layoutState.d)) {
                MbcLogger.debug(TAG, "currentPosition [" + layoutState.d + "] is out of range");
                break;
            }
            int currentPosition = layoutState.d;
            // A position outside the adapter's count is logged and reported rather than thrown,
            // and ends the pass.
            if (currentPosition < 0 || currentPosition >= state.c()) {
                String msg = "Invalid item position " + layoutState.d + "(offset:" + layoutState.d + ")." +
                        " state:" + state.c();
                MbcLogger.error(TAG, msg);
                MbcLogger.report(TAG + "_IndexOutOfBounds", new Exception(msg));
                break;
            }

            layoutPos = layoutState.d;
            View view = null;
            // Outside debug mode, a failure while obtaining the view is reported and treated like
            // a null view, which ends the pass.
            try {
                view = layoutState.c(recycler);
            } catch (Exception e) {
                if (DebugMode.isDebug()) {
                    throw e;
                }
                MbcLogger.report(TAG, e);
            }
            if (view == null) {
                MbcLogger.debug(TAG, "view == null");
                break;
            }

            final VirtualLayoutManager.b layoutParams = (VirtualLayoutManager.b) view.getLayoutParams();
            final int itemPosition = layoutParams.b();
            // A recorded span is reused so the item returns to the same span on every pass;
            // otherwise views with the i flag go to spans[0], others to findBestSpan, and the
            // choice is stored.
            final int spanIndex = spanLookup.getSpan(itemPosition);
            final boolean assignSpan = spanIndex == RecyclerView.NO_POSITION;
            final Span currentSpan;
            if (assignSpan) {
                if (layoutParams.i) {
                    currentSpan = spans[0];
                } else {
                    currentSpan = findBestSpan(startValue, layoutState);
                }
                spanLookup.setSpan(itemPosition, currentSpan);
            } else {
                currentSpan = spans[spanIndex];
            }

            layoutParams.h = currentSpan;

            // Overwritten on each match, so it ends as the last matching position laid out in this
            // pass.
            if (pendingSpan == currentSpan.index && layoutPos > pendingPosition) {
                lastLastPosition = itemPosition;
            }
            layoutManager.B(layoutState, view);
            measureChild(view, layoutParams);
            int startIndex;
            int endIndex;

            // Rows are counted by position in the range, not by where the view actually lands.
            boolean isFirstSpanRow = isInFirstSpanRow(itemPosition, state);
            boolean isLastSpanRow = isInLastSpanRow(itemPosition, state);
            hasStart |= isFirstSpanRow;
            hasEnd |= isLastSpanRow;

            // Filling with f equal to 1, the view starts at its span's end (for the i flag, at the
            // largest end line of all spans) plus spacing: start spacing for a first-row view in
            // an empty span with no deleted start, nothing for other first-row views, and the item
            // spacing otherwise. Example: end 400, spacing 12 and main size 200 place it from 412
            // to 612.
            if (layoutState.f == 1) {
                if (layoutParams.i) {
                    startIndex = getMaxStartLine(startValue);
                } else {
                    startIndex = currentSpan.getEndLine(startValue);
                }
                // A newly assigned view with the i flag records, per span, how far each span's end
                // lies above the line where it starts, before spacing is added.
                if (assignSpan && layoutParams.i) {
                    LazySpanLookup.FullSpanItem item = createFullSpanItem(startIndex);
                    item.gapDir = -1;
                    item.position = itemPosition;
                    spanLookup.addFullSpanItem(item);
                }

                final boolean deletedStart = currentSpan.hasDeletedStart();
                final int spacing;
                if (isFirstSpanRow) {
                    if (currentSpan.views.size() == 0 && !deletedStart) {
                        spacing = getSpacingStart();
                    } else {
                        spacing = 0;
                    }
                } else {
                    if (vertical) {
                        spacing = secondarySpacing;
                    } else {
                        spacing = this.spacing;
                    }
                }
                startIndex += spacing;

                endIndex = orientationHelper.e(view) + startIndex;
            } else {
                // Filling the other way mirrors this: the view ends at its span's start (for the i
                // flag, the smallest start line), minus spacing, and begins its main size earlier.
                if (layoutParams.i) {
                    endIndex = getMinEndLine(startValue);
                } else {
                    endIndex = currentSpan.getStartLine(startValue);
                }
                if (assignSpan && layoutParams.i) {
                    LazySpanLookup.FullSpanItem item = createFullSpanItemEnd(endIndex);
                    item.gapDir = 1;
                    item.position = itemPosition;
                    spanLookup.addFullSpanItem(item);
                }

                final boolean deletedEnd = currentSpan.hasDeletedEnd();
                final int spacing;
                if (isLastSpanRow) {
                    if (currentSpan.views.size() == 0 && !deletedEnd) {
                        spacing = getSpacingEnd();
                    } else {
                        spacing = 0;
                    }
                } else {
                    if (vertical) {
                        spacing = secondarySpacing;
                    } else {
                        spacing = this.spacing;
                    }
                }
                endIndex -= spacing;

                startIndex = endIndex - orientationHelper.e(view);
            }

            // remember full-span items that leave a gap behind them
            if (layoutParams.i && layoutState.e == -1) {
                // A newly assigned view always marks a pending gap; a known one does so only when
                // the spans' edges on the fill side differ, and then also flags its FullSpanItem.
                if (assignSpan) {
                    hasPendingGap = true;
                } else {
                    boolean hasUnwantedGapAfter = true;
                    if (layoutState.f == 1) {
                        hasUnwantedGapAfter = !areAllEndsEqual();
                    } else {
                        hasUnwantedGapAfter = !areAllStartsEqual();
                    }
                    if (hasUnwantedGapAfter) {
                        LazySpanLookup.FullSpanItem item = spanLookup.getFullSpanItem(itemPosition);
                        if (item != null) {
                            item.hasUnwantedGapAfter = true;
                        }
                        hasPendingGap = true;
                    }
                }
            }
            // Attaching must follow the line computation, because adding the view resets the
            // span's cached edge on that side.
            attachViewToSpan(view, layoutParams, layoutState);
            final int crossStart;
            // Views with the i flag start at the cross-axis origin; others are offset by span
            // index times span size plus gap. Example: span 2, sizePerSpan 320 and spacing 20 give
            // 680 plus the origin, padding and margin.
            if (vertical) {
                int left;
                if (layoutParams.i) {
                    left = secondaryOrientationHelper.m();
                } else {
                    left = currentSpan.index * (sizePerSpan + spacing) + secondaryOrientationHelper.m();
                }
                crossStart = left + (paddingLeft + marginLeft);
            } else {
                int top;
                if (layoutParams.i) {
                    top = secondaryOrientationHelper.m();
                } else {
                    top = currentSpan.index * (sizePerSpan + secondarySpacing) + secondaryOrientationHelper.m();
                }
                crossStart = top + (paddingTop + marginTop);
            }
            final int crossEnd = crossStart + orientationHelper.f(view);
            if (MbcLogger.isLogEnabled()) {
                MbcLogger.debug(TAG, "laid out child at position " + layoutManager.getPosition(view) + ", view: " + view.hashCode() + ", with l:" + (crossStart + layoutParams.leftMargin) + ", t:" + (layoutParams.topMargin + startIndex) + ", r:" + (crossEnd - layoutParams.rightMargin) + ", b:" + (endIndex - layoutParams.bottomMargin) + ", span:" + currentSpan.index + ", fullSpan:" + layoutParams.i);
            }
            // Vertical layouts use the cross position for left and right and the main lines for
            // top and bottom; horizontal layouts swap them.
            if (vertical) {
                layoutChildWithMargins(view, crossStart, startIndex, crossEnd, endIndex);
            } else {
                layoutChildWithMargins(view, startIndex, crossStart, endIndex, crossEnd);
            }
            // A view with the i flag advances every span, so every span is checked against the
            // target again.
            if (layoutParams.i) {
                updateRemainingSpansForLine(layoutState.f, hintLine);
            } else {
                updateRemainingSpan(currentSpan, layoutState.f, hintLine);
            }

            // Recycling after each view drops views that have already left while the fill
            // continues.
            recycle(recycler, layoutState);

            layoutMore = true;
        }
        // Recycling still runs once when no view was placed.
        if (!layoutMore) {
            recycle(recycler, layoutState);
        }
        final int diff;
        // When the pass ended at the range's first or last position, each span's known edge is
        // kept as a deleted line, which getEndLine and getStartLine return once the span is empty.
        if (layoutPos == getLayoutRange(state).getLower()
                || layoutPos == getLayoutRange(state).getUpper() - 1) {
            // once the first or last item is laid out, remember the edge lines of each span
            if (layoutState.f == -1) {
                for (final Span span : spans) {
                    if (span.cachedStart == Integer.MIN_VALUE) {
                        continue;
                    }
                    span.deletedStart = span.cachedStart;
                }
            } else {
                for (final Span span : spans) {
                    if (span.cachedEnd == Integer.MIN_VALUE) {
                        continue;
                    }
                    span.deletedEnd = span.cachedEnd;
                }
            }
        }
        int maxStartLine = orientationHelper.m();
        int minEnd = orientationHelper.i();
        if (layoutState.f == -1) {
            if (layoutPos == getLayoutRange(state).getLower()) {
                int depend = getMinEndLine(firstLayoutStartView);
                int scrapSpace = layoutState.b - depend;
                diff = scrapSpace + (hasStart ? getSpacingStart() : 0) + ((anchorLaidOut || !hasEnd) ? 0 : getSpacingEnd());

            } else {
                int depend = getMaxEndLine(firstLayoutStartView);
                int scrapSpace = layoutState.b - depend;
                diff = scrapSpace + (hasStart ? getSpacingStart() : 0) + ((anchorLaidOut || !hasEnd) ? 0 : getSpacingEnd());
            }
        } else {
            if (layoutPos == getLayoutRange(state).getUpper() - 1) {
                int depend = getMaxStartLine(firstLayoutStartView);
                diff = depend - layoutState.b + ((anchorLaidOut || !hasStart) ? 0 : getSpacingStart()) + (hasEnd ? getSpacingEnd() : 0);
            } else {
                final int depend = getMinStartLine(firstLayoutStartView);
                diff = depend - layoutState.b + ((anchorLaidOut || !hasStart) ? 0 : getSpacingStart()) + (hasEnd ? getSpacingEnd() : 0);
            }
        }
        result.a = diff;

        // layoutPos is the position of the last view taken, so this holds only when the pass
        // reached the range's last item.
        if (layoutPos == getLayoutRange(state).getUpper() - 1) {
            lastItemLaidOut = true;
        }

        // When a view in the pending span was laid out after the pending position, the pending
        // item is inserted there, subject to gapListener. The position and span are reset whether
        // or not the insertion goes ahead; pendingItem is cleared only when the insertion runs.
        if (lastLastPosition > -1) {
            boolean apply = true;
            if (gapListener != null) {
                apply = gapListener.shouldFillGap(pendingPosition, lastLastPosition, pendingSpan, pendingItem);
            }
            if (apply) {
                final int targetPos = lastLastPosition;
                // Posting runs the insertion after this layout pass has returned rather than while
                // views are being placed.
                layoutManager.Z().post(new Runnable() {
                    @Override
                    public void run() {
                        final CellAdapter cellAdapter = (CellAdapter) ((DelegateAdapter) layoutManager.Z().getAdapter()).getCellAdapter();
                        cellAdapter.insertItems(targetPos, Collections.singletonList(pendingItem));
                        pendingItem = null;
                    }
                });
            }
            pendingPosition = -1;
            pendingSpan = -1;
        } else if (layoutPos == getLayoutRange(state).getUpper() - 1 && null != pendingItem && -1 != pendingPosition && -1 != pendingSpan) {
            boolean apply = true;
            if (gapListener != null) {
                apply = gapListener.shouldFillGap(pendingPosition, layoutPos + 1, pendingSpan, pendingItem);
            }
            if (apply) {
                layoutManager.Z().post(new Runnable() {
                    @Override
                    public void run() {
                        final CellAdapter cellAdapter = (CellAdapter) ((DelegateAdapter) layoutManager.Z().getAdapter()).getCellAdapter();
                        // The range is read from the captured state when the posted code runs, not
                        // when it was posted.
                        cellAdapter.appendItems(cellAdapter.getItem(getLayoutRange(state).getLower()).parent, Collections.singletonList(pendingItem));
                        pendingItem = null;
                    }
                });
            }
            pendingPosition = -1;
            pendingSpan = -1;
        }
    }

    @Override
    public View findReferenceChild(RecyclerView.Recycler recycler, RecyclerView.State state, int from, int to, int range) {
        if (PatchProxy.isSupport(new Object[]{recycler, state, new Integer(from), new Integer(to), new Integer(range)}, this, changeQuickRedirect, 7844544)) {
            return (View) PatchProxy.accessDispatch(new Object[]{recycler, state, new Integer(from), new Integer(to), new Integer(range)}, this, changeQuickRedirect, 7844544);
        }
        View invalidMatch = null;
        final int diff = from < to ? 1 : -1;
        for (int i = from; i != to; i += diff) {
            final View view = layoutManager.getChildAt(i);
            final int position = layoutManager.getPosition(view);
            if (position >= 0 && position < range) {
                if (!((RecyclerView.LayoutParams) view.getLayoutParams()).d()) {
                    return view;
                } else if (invalidMatch == null) {
                    invalidMatch = view;
                }
            }
        }
        return invalidMatch;

    }

    /**
     * Adds the view at the end of every span; as in prependToAllSpans, the reverse loop leaves
     * lp.h pointing at spans[0].
     */
    public final void appendToAllSpans(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6234760)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6234760);
            return;
        }
        for (int i = spanCount - 1; i >= 0; i--) {
            spans[i].appendView(view);
        }
    }

    /**
     * Spans with no views and no cached or deleted line count as Integer.MIN_VALUE, so they equal
     * each other but not a real line.
     */
    public final boolean areAllEndsEqual() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16171647)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16171647);
        }
        int end = spans[0].getEndLine(Integer.MIN_VALUE);
        for (int i = 1; i < spanCount; i++) {
            if (spans[i].getEndLine(Integer.MIN_VALUE) != end) {
                return false;
            }
        }
        return true;
    }

    public final boolean areAllStartsEqual() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14904999)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14904999);
        }
        int start = spans[0].getStartLine(Integer.MIN_VALUE);
        for (int i = 1; i < spanCount; i++) {
            if (spans[i].getStartLine(Integer.MIN_VALUE) != start) {
                return false;
            }
        }
        return true;
    }

    /**
     * With f equal to 1 the view is appended, otherwise prepended; a view with the i flag goes
     * into every span, any other only into the span already stored in lp.h.
     */
    public final void attachViewToSpan(View view, VirtualLayoutManager.b lp, LinearLayoutManagerEx.c layoutState) {
        if (PatchProxy.isSupport(new Object[]{view, lp, layoutState}, this, changeQuickRedirect, 13733396)) {
            PatchProxy.accessDispatch(new Object[]{view, lp, layoutState}, this, changeQuickRedirect, 13733396);
            return;
        }
        if (layoutState.f == 1) {
            if (lp.i) {
                appendToAllSpans(view);
            } else {
                lp.h.appendView(view);
            }
        } else {
            if (lp.i) {
                prependToAllSpans(view);
            } else {
                lp.h.prependView(view);
            }
        }
    }

    /**
     * With no children, returns 1 in reverseLayout and -1 otherwise. Otherwise -1 when lying
     * before the first attached child disagrees with reverseLayout: not reversed with first child
     * 10, position 4 gives -1 and position 15 gives 1.
     */
    public final int getDirectionForPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15993110)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15993110);
        }
        if (layoutManager.getChildCount() == 0) {
            return reverseLayout ? 1 : -1;
        }
        final boolean before;
        before = position < getFirstChildPosition();
        return before != reverseLayout ? -1 : 1;
    }

    /**
     * Checks the visible children and the recorded full span items for gaps and,
     * if any are found, clears the affected span data and requests a new layout.
     *
     * @return True if spans are invalidated.
     */
    public final boolean checkForGaps() {
        // Returns false with no children or when detached. A gap is looked for only when the
        // attached window starts at the range's lower bound. Otherwise, with a pending gap, the
        // first FullSpanItem in the window matching the direction or flagged as unwanted decides
        // where the lookup is cut. Example: items at 12 (gapDir -1) and 18 (gapDir 1) in window 10
        // to 25 select 18, then 12 searching back, so assignments from 13 on are dropped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12021039)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12021039);
        }
        if (MbcLogger.isLogEnabled()) {
            MbcLogger.debug(TAG, "checkForGaps");
        }
        if (layoutManager.getChildCount() == 0 || !layoutManager.isAttachedToWindow()) {
            return false;
        }
        final Range<Integer> range = getRange();
        final int startPosition, endPosition;
        if (reverseLayout) {
            startPosition = Math.max(getLastChildPosition(), range.getLower());
            endPosition = Math.min(getFirstChildPosition(), range.getUpper() - 1);
        } else {
            startPosition = Math.max(getFirstChildPosition(), range.getLower());
            endPosition = Math.min(getLastChildPosition(), range.getUpper() - 1);
        }
        // A gap found here discards the entire lookup, and gapCheckRequested makes the next
        // checkAnchorInfo rebuild the spans.
        if (startPosition == range.getLower()
                && findViewWithGap() != null) {
            gapCheckRequested = true;
            spanLookup.clear();
            layoutManager.requestSimpleAnimationsInNextLayout();
            layoutManager.requestLayout();
            return true;
        }
        if (!hasPendingGap) {
            return false;
        }
        final int layoutStart;
        final int endPosition1;
        final int direction;
        if (reverseLayout) {
            direction = -1;
            layoutStart = startPosition;
            endPosition1 = endPosition + 1;
        } else {
            direction = 1;
            layoutStart = startPosition;
            endPosition1 = endPosition + 1;
        }
        final LazySpanLookup.FullSpanItem fsi = spanLookup.getFirstFullSpanItemInRange(layoutStart, endPosition1, direction, true);
        // Nothing matches, so the pending flag is lowered and only assignments after the window
        // are dropped.
        if (fsi == null) {
            hasPendingGap = false;
            spanLookup.forceInvalidateAfter(endPosition1);
            return false;
        }
        final LazySpanLookup.FullSpanItem firstFsi = spanLookup.getFirstFullSpanItemInRange(layoutStart, fsi.position, direction * -1, true);
        if (firstFsi == null) {
            spanLookup.forceInvalidateAfter(fsi.position);
        } else {
            spanLookup.forceInvalidateAfter(firstFsi.position + 1);
        }
        layoutManager.requestSimpleAnimationsInNextLayout();
        layoutManager.requestLayout();
        return true;
    }

    @Override
    public boolean isRecyclable(View view, int position, int startConstraint, int endConstraint, boolean useAnchor) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position), new Integer(startConstraint), new Integer(endConstraint), new Byte(useAnchor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7332048)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(position), new Integer(startConstraint), new Integer(endConstraint), new Byte(useAnchor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7332048);
        }
        boolean result = super.isRecyclable(view, position, startConstraint, endConstraint, useAnchor);
        // When the base helper allows recycling, the view's span loses its first or last view:
        // popEnd for reverse with useAnchor or normal without it, popStart for the other two
        // cases.
        if (result) {
            final VirtualLayoutManager.b lp = (VirtualLayoutManager.b) view.getLayoutParams();
            if (lp.h != null) {
                if (layoutManager.getReverseLayout()) {
                    if (useAnchor) {
                        lp.h.popEnd();
                    } else {
                        lp.h.popStart();
                    }
                } else if (useAnchor) {
                    lp.h.popStart();
                } else {
                    lp.h.popEnd();
                }
            }
        }
        return result;
    }

    public final boolean isSpanGapped(final Span span) {
        // Works out the line where the range's first item should begin, or in a reversed layout
        // manager the last item's line, from the attached views around it, then reports a span
        // gapped when its edge lies beyond that line and its edge view lacks the i flag. The line
        // stays Integer.MIN_VALUE when the range's edge item is not attached.
        if (PatchProxy.isSupport(new Object[]{span}, this, changeQuickRedirect, 1483936)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{span}, this, changeQuickRedirect, 1483936);
        }
        int line = Integer.MIN_VALUE;
        int childCount = layoutManager.getChildCount();
        if (layoutManager.getReverseLayout()) {
            int lastPos = getRange().getUpper() - 1;
            for (int i = childCount - 1; i >= 0; i--) {
                View child = layoutManager.getChildAt(i);
                int childPos = layoutManager.getPosition(child);
                if (childPos == lastPos) {
                    if (i == childCount - 1) {
                        line = orientationHelper.d(child);
                    } else {
                        View nextChild = layoutManager.getChildAt(i + 1);
                        if (layoutManager.getPosition(nextChild) == childPos - 1) {
                            // In reverse, when the next child is the previous position, the line
                            // is built from that child's g value and two layoutManager.m
                            // measurements rather than from the edge child itself.
                            final int gap = orientationHelper.g(nextChild) - layoutManager.m(null, nextChild, false, false);
                            final int sGap = layoutManager.m(null, child, false, false);
                            line = gap + sGap;
                        } else {
                            line = orientationHelper.d(child);
                        }
                    }
                    break;
                }
            }
        } else {
            int firstPos = getRange().getLower();
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                if (layoutManager.getPosition(child) == firstPos) {
                    // When the range's first item is child 0 there is nothing before it, so the
                    // line is the smallest span start, with the child's g value for empty spans.
                    if (i == 0) {
                        line = getMinEndLine(orientationHelper.g(child));
                        break;
                    }
                    View nextChild = layoutManager.getChildAt(i - 1);
                    int myPos = layoutManager.getPosition(nextChild);
                    boolean isUpdateRange = getRange().contains(myPos);
                    final int minEndLine;
                    // A previous child in this range gives its d value plus its own m measurement
                    // minus the first child's; one from another helper gives its d value plus that
                    // helper's outer space on the true side and this helper's outer space on the
                    // false side.
                    if (isUpdateRange) {
                        minEndLine = orientationHelper.d(nextChild) + layoutManager.m(null, nextChild, true, false) - layoutManager.m(null, child, true, false);
                    } else {
                        MarginLayoutHelper helper = (MarginLayoutHelper) getLayoutHelper(myPos);
                        final int relativePoint = orientationHelper.d(nextChild) + helper.getOuterSpace(true);
                        minEndLine = getOuterSpace(false) + relativePoint;
                    }
                    line = minEndLine;
                    // A line equal to the first child's own g value settles the result.
                    if (minEndLine == orientationHelper.g(child)) {
                        break;
                    }

                    int pos = layoutManager.getPosition(nextChild);
                    // If the previous attached child is not directly before the range, the
                    // measured height of the preceding helper's layout view is added when it is a
                    // MarginLayoutHelper that has one.
                    if (pos != firstPos - 1) {
                        final HelperCell prevHelperCell = layoutManager.Q(firstPos - 1);
                        if (prevHelperCell instanceof MarginLayoutHelper && prevHelperCell.getLayoutView() != null) {
                            line += prevHelperCell.getLayoutView().getMeasuredHeight();
                        }
                    }
                    break;
                }
            }
        }
        // The comparison uses the helper's own reverseLayout flag, while the line above was chosen
        // by the layout manager's.
        if (reverseLayout) {
            if (span.getEndLine() < line) {
                List<View> views = span.views;
                final View view = views.get(views.size() - 1);
                final VirtualLayoutManager.b layoutParams1 = span.layoutParamsOf(view);
                return !layoutParams1.i;
            }
        } else {
            if (span.getStartLine() > line) {
                List<View> views = span.views;
                final View view = views.get(0);
                final VirtualLayoutManager.b layoutParams1 = span.layoutParamsOf(view);
                return !layoutParams1.i;
            }
        }
        return false;
    }

    @Override
    public void onOffsetChildrenHorizontal(int offset) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset)}, this, changeQuickRedirect, 3829704)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offset)}, this, changeQuickRedirect, 3829704);
            return;
        }
        // Shifting every known span line by the scroll offset keeps the cached values matching the
        // moved children without measuring them again.
        super.onOffsetChildrenHorizontal(offset);
        for (Span span : spans) {
            span.offset(offset);
        }
    }

    public final void resetSpansIfNeeded(int startIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(startIndex)}, this, changeQuickRedirect, 2784549)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(startIndex)}, this, changeQuickRedirect, 2784549);
            return;
        }
        // Only a change starting at position 0 empties the spans; any other start leaves them
        // untouched.
        if (startIndex == 0 && spans != null) {
            for (Span span : spans) {
                span.clear();
            }
        }
    }

    @Override
    public void onOffsetChildrenVertical(int offset) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset)}, this, changeQuickRedirect, 4872532)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offset)}, this, changeQuickRedirect, 4872532);
            return;
        }
        // Same as the horizontal case: every known span line moves with the children.
        super.onOffsetChildrenVertical(offset);
        for (Span span : spans) {
            span.offset(offset);
        }
    }

    /**
     * Creates a full span item holding, for each span, the distance from the given line
     * back to the span's end line.
     *
     * @param position the line the full span item starts at
     * @return Created FullSpanItem
     */
    public final LazySpanLookup.FullSpanItem createFullSpanItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 4927712)) {
            return (LazySpanLookup.FullSpanItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 4927712);
        }
        LazySpanLookup.FullSpanItem fsi = new LazySpanLookup.FullSpanItem();
        fsi.gapPerSpan = new int[spanCount];
        for (int i = 0; i < spanCount; i++) {
            fsi.gapPerSpan[i] = position - spans[i].getEndLine(position);
        }
        return fsi;
    }

    @Override
    public void onAfterAnchorReady(RecyclerView.State state, LinearLayoutManagerEx.c layoutState, LinearLayoutManagerEx.a anchorInfo) {
        if (PatchProxy.isSupport(new Object[]{state, layoutState, anchorInfo}, this, changeQuickRedirect, 2384788)) {
            PatchProxy.accessDispatch(new Object[]{state, layoutState, anchorInfo}, this, changeQuickRedirect, 2384788);
            return;
        }
        // An anchor outside this range means the spans' views and lines belong to another part of
        // the list, so they are emptied.
        super.onAfterAnchorReady(state, layoutState, anchorInfo);
        ensureSpans();
        if (isOutOfRange(state, anchorInfo.a)) {
            if (MbcLogger.isLogEnabled()) {
                MbcLogger.debug(TAG, "onAfterAnchorReady span.clear()");
            }
            for (Span span : spans) {
                span.clear();
            }
        }
    }

    /**
     * Creates a full span item holding, for each span, the distance from the span's
     * start line to the given line.
     *
     * @param position the line the full span item ends at
     * @return Created FullSpanItem
     */
    public final LazySpanLookup.FullSpanItem createFullSpanItemEnd(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 2803079)) {
            return (LazySpanLookup.FullSpanItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 2803079);
        }
        LazySpanLookup.FullSpanItem fsi = new LazySpanLookup.FullSpanItem();
        fsi.gapPerSpan = new int[spanCount];
        for (int i = 0; i < spanCount; i++) {
            fsi.gapPerSpan[i] = spans[i].getStartLine(position) - position;
        }
        return fsi;
    }


    public final void ensureSpans() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11382128)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11382128);
            return;
        }
        // New Span objects start empty with unknown lines, so a rebuild drops every view and
        // cached line; remainingSpans is resized to match.
        if (spans == null || spans.length != spanCount || remainingSpans == null) {
            remainingSpans = new BitSet(spanCount);
            spans = new Span[spanCount];
            for (int i = 0; i < spanCount; i++) {
                spans[i] = new Span(i);
            }
        }
    }

    @Override
    public void onItemsChanged(RecyclerView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14491424)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14491424);
            return;
        }
        // Any position may hold different content, so every recorded span choice is dropped and a
        // layout requested.
        spanLookup.clear();
        layoutManager.requestLayout();
    }

    /**
     * Position of the first attached child in the layout manager, or 0 when none is attached.
     */
    public final int getFirstChildPosition() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6654022)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6654022);
        }
        final int childCount = layoutManager.getChildCount();
        return childCount == 0 ? 0 : layoutManager.getPosition(layoutManager.getChildAt(0));
    }

    @Override
    public void onItemsMoved(RecyclerView view, int positionStart, int itemCountChanged, int type) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(positionStart), new Integer(itemCountChanged), new Integer(type)}, this, changeQuickRedirect, 2920917)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(positionStart), new Integer(itemCountChanged), new Integer(type)}, this, changeQuickRedirect, 2920917);
            return;
        }
        // The old position travels as positionStart and the new one as itemCountChanged;
        // handleUpdate reads them that way for code 8.
        handleUpdate(positionStart, itemCountChanged, 8);
    }

    @Override
    public void onItemsUpdated(RecyclerView view, int positionStart, int itemCountChanged, Object payload) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(positionStart), new Integer(itemCountChanged), payload}, this, changeQuickRedirect, 9122827)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(positionStart), new Integer(itemCountChanged), payload}, this, changeQuickRedirect, 9122827);
            return;
        }
        // Code 4 only invalidates assignments from positionStart onward; no positions are shifted.
        handleUpdate(positionStart, itemCountChanged, 4);
    }


    /**
     * Whether the position lies within the last {@code spanCount} items of the range.
     *
     * @param position The position of the item
     * @param state    the current layout state
     * @return Whether {@code position} is in the last row
     */
    public boolean isInLastSpanRow(final int position, final RecyclerView.State state) {
        // Example: range upper 30 and spanCount 3 make 27, 28 and 29 true and 26 false, since 30 -
        // 26 = 4 exceeds 3.
        if (PatchProxy.isSupport(new Object[]{new Integer(position), state}, this, changeQuickRedirect, 10747820)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position), state}, this, changeQuickRedirect, 10747820);
        }
        return (getLayoutRange(state).getUpper() - position) <= spanCount;
    }

    /**
     * Whether the position lies within the first {@code spanCount} items of the range.
     *
     * @param position The position of the item
     * @param state    the current layout state
     * @return Whether {@code position} is in the first row
     */
    public boolean isInFirstSpanRow(final int position, final RecyclerView.State state) {
        // Example: range lower 10 and spanCount 3 make 10, 11 and 12 true and 13 false.
        if (PatchProxy.isSupport(new Object[]{new Integer(position), state}, this, changeQuickRedirect, 9715975)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position), state}, this, changeQuickRedirect, 9715975);
        }
        return (position - getLayoutRange(state).getLower()) < spanCount;
    }


    /**
     * Integer division truncates: 330 and 331 over 3 spans both give 110.
     */
    public final void setSizePerSpan(int mainSize) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mainSize)}, this, changeQuickRedirect, 12795914)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mainSize)}, this, changeQuickRedirect, 12795914);
            return;
        }
        sizePerSpan = mainSize / spanCount;
    }

    public void setSpacing(int spacing) {
        // Takes effect at the next prepareLayout and layout pass; nothing is requested here.
        this.spacing = spacing;
    }

    public void setSecondarySpacing(int spacing) {
        // Like setSpacing, used only from the next layout pass on.
        this.secondarySpacing = spacing;
    }

    @Override
    public void beforeLayout(RecyclerView.Recycler recycler, RecyclerView.State state, LinearLayoutManagerEx.a anchorInfo, boolean layout_from_end) {
        if (PatchProxy.isSupport(new Object[]{recycler, state, anchorInfo, new Byte(layout_from_end ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14813786)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state, anchorInfo, new Byte(layout_from_end ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14813786);
            return;
        }
        // Adds nothing to the base helper.
        super.beforeLayout(recycler, state, anchorInfo, layout_from_end);
    }

    @Override
    public void onItemsAdded(RecyclerView view, int positionStart, int itemCountChanged) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 9376258)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 9376258);
            return;
        }
        // Code 1 shifts assignments at and after positionStart up by the count.
        handleUpdate(positionStart, itemCountChanged, 1);
    }

    /**
     * Remembers which span each position was laid out in, plus the full span items.
     */
    public static class LazySpanLookup {
        /**
         * Redirect consulted by PatchProxy for this class's methods, as in the outer class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Smallest array allocated on first use; the array gets MIN_SIZE + 1 entries, so positions
         * 0 to 10 fit.
         */
        private static final int MIN_SIZE = 10;

        /**
         * item position -> the index of the span
         */
        public int[] positions;
        /**
         * full span items, ordered by position
         */
        public List<FullSpanItem> fullSpanItems;

        /**
         * Tracks full span items so that we can consider them during layout.
         *
         * @param fullSpanItem A new full span item
         */
        public void addFullSpanItem(FullSpanItem fullSpanItem) {
            // Keeps the list sorted by position and at most one item per position: an existing
            // item at the same position is removed and the new one placed in its slot, otherwise
            // it goes before the first larger position, or at the end.
            if (PatchProxy.isSupport(new Object[]{fullSpanItem}, this, changeQuickRedirect, 11361913)) {
                PatchProxy.accessDispatch(new Object[]{fullSpanItem}, this, changeQuickRedirect, 11361913);
                return;
            }
            if (fullSpanItems == null) {
                fullSpanItems = new ArrayList<FullSpanItem>();
            }
            final int sz = fullSpanItems.size();
            for (int i = 0; i < sz; i++) {
                final FullSpanItem other = fullSpanItems.get(i);
                if (other.position == fullSpanItem.position) {
                    fullSpanItems.remove(i);
                }
                if (other.position >= fullSpanItem.position) {
                    fullSpanItems.add(i, fullSpanItem);
                    return;
                }
            }
            fullSpanItems.add(fullSpanItem);
        }

        /**
         * clear all bounds data in cache
         */
        public void clear() {
            // The array keeps its size but every entry becomes NO_POSITION; the full span items
            // are dropped.
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4298219)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4298219);
                return;
            }
            if (positions != null) {
                Arrays.fill(positions, RecyclerView.NO_POSITION);
            }
            fullSpanItems = null;
        }

        /**
         * Grows the array so position is a valid index. The first call allocates max(position,
         * MIN_SIZE) + 1; later growth doubles through sizeForPosition and fills the new tail with
         * NO_POSITION. Example: length 11 and position 30 grow to 44.
         */
        public void ensureSize(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 11174279)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 11174279);
                return;
            }
            if (positions == null) {
                positions = new int[Math.max(position, MIN_SIZE) + 1];
                Arrays.fill(positions, RecyclerView.NO_POSITION);
            } else if (position >= positions.length) {
                int[] old = positions;
                positions = new int[sizeForPosition(position)];
                System.arraycopy(old, 0, positions, 0, old.length);
                Arrays.fill(positions, old.length, positions.length, RecyclerView.NO_POSITION);
            }
        }

        /**
         * Info on the gaps around a full span item.
         */
        public static class FullSpanItem implements Parcelable {
            /**
             * Redirect consulted by PatchProxy for this class's methods.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * item position
             */
            public int position;
            /**
             * direction of the gap
             */
            public int gapDir;
            /**
             * whether an unwanted gap follows this item
             */
            public boolean hasUnwantedGapAfter;
            /**
             * gap in each span
             */
            public int[] gapPerSpan;

            /**
             * Fields keep their Java defaults of 0, false and null until layoutViews fills them.
             */
            public FullSpanItem() {
            }

            public FullSpanItem(Parcel inParcel) {
                if (PatchProxy.isSupport(new Object[]{inParcel}, this, changeQuickRedirect, 8360574)) {
                    PatchProxy.accessDispatch(new Object[]{inParcel}, this, changeQuickRedirect, 8360574);
                    return;
                }
                // Reads in the order writeToParcel writes; a count of 0 leaves gapPerSpan null.
                position = inParcel.readInt();
                gapDir = inParcel.readInt();
                hasUnwantedGapAfter = inParcel.readInt() == 1;
                final int spanCount = inParcel.readInt();
                if (spanCount > 0) {
                    gapPerSpan = new int[spanCount];
                    inParcel.readIntArray(gapPerSpan);
                }
            }

            public int getGapForSpan(int spanIndex) {
                if (PatchProxy.isSupport(new Object[]{new Integer(spanIndex)}, this, changeQuickRedirect, 5730533)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{new Integer(spanIndex)}, this, changeQuickRedirect, 5730533);
                }
                // An item without gaps reads as 0 for every span; the index is not range checked.
                return gapPerSpan == null ? 0 : gapPerSpan[spanIndex];
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 551321)) {
                    PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 551321);
                    return;
                }
                dest.writeInt(position);
                dest.writeInt(gapDir);
                dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
                // A null or empty gap array is written as a count of 0 with no data, and read back
                // as null.
                if (gapPerSpan != null && gapPerSpan.length > 0) {
                    dest.writeInt(gapPerSpan.length);
                    dest.writeIntArray(gapPerSpan);
                } else {
                    dest.writeInt(0);
                }
            }

            @Override
            public String toString() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9187458)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9187458);
                }
                return "FullSpanItem{" +
                        "mPosition=" + position +
                        ", mGapDir=" + gapDir +
                        ", mHasUnwantedGapAfter=" + hasUnwantedGapAfter +
                        ", mGapPerSpan=" + Arrays.toString(gapPerSpan) +
                        '}';
            }

            /**
             * Rebuilds items through the Parcel constructor.
             */
            public static final Parcelable.Creator<FullSpanItem> CREATOR = new Parcelable.Creator<FullSpanItem>() {
                @Override
                public FullSpanItem createFromParcel(Parcel source) {
                    return new FullSpanItem(source);
                }

                @Override
                public FullSpanItem[] newArray(int size) {
                    return new FullSpanItem[size];
                }
            };
        }

        /**
         * Drops every full span item at or after minPos, then clears assignments from minPos
         * through invalidateAfter and returns its result.
         */
        public int forceInvalidateAfter(int minPos) {
            if (PatchProxy.isSupport(new Object[]{new Integer(minPos)}, this, changeQuickRedirect, 4173129)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Integer(minPos)}, this, changeQuickRedirect, 4173129);
            }
            if (fullSpanItems != null) {
                for (int i = fullSpanItems.size() - 1; i >= 0; i--) {
                    if (fullSpanItems.get(i).position >= minPos) {
                        fullSpanItems.remove(i);
                    }
                }
            }
            return invalidateAfter(minPos);
        }


        /**
         * Relies on the list being sorted: the search stops at the first item at or past maxPos.
         * An item matches when it is at or after minPos and gapDir is 0, the directions agree, or
         * both it and the caller flag an unwanted gap.
         */
        public FullSpanItem getFirstFullSpanItemInRange(int minPos, int maxPos, int gapDir, boolean hasUnwantedGapAfter) {
            if (PatchProxy.isSupport(new Object[]{new Integer(minPos), new Integer(maxPos), new Integer(gapDir), new Byte(hasUnwantedGapAfter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14164764)) {
                return (FullSpanItem) PatchProxy.accessDispatch(new Object[]{new Integer(minPos), new Integer(maxPos), new Integer(gapDir), new Byte(hasUnwantedGapAfter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14164764);
            }
            if (fullSpanItems == null) {
                return null;
            }
            final int limit = fullSpanItems.size();
            for (int i = 0; i < limit; i++) {
                FullSpanItem fsi = fullSpanItems.get(i);
                if (fsi.position >= maxPos) {
                    return null;
                }
                if (fsi.position >= minPos
                        && (gapDir == 0 || fsi.gapDir == gapDir
                        || (hasUnwantedGapAfter && fsi.hasUnwantedGapAfter))) {
                    return fsi;
                }
            }
            return null;
        }

        /**
         * Linear search from the end; returns null when no item sits at exactly this position.
         */
        public FullSpanItem getFullSpanItem(int position) {

            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 473281)) {
                return (FullSpanItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 473281);
            }
            if (fullSpanItems == null) {
                return null;
            }
            for (int i = fullSpanItems.size() - 1; i >= 0; i--) {
                final FullSpanItem fsi = fullSpanItems.get(i);
                if (fsi.position == position) {
                    return fsi;
                }
            }
            return null;
        }

        /**
         * Returns NO_POSITION for positions past the array and for entries never set; negative
         * positions are not checked.
         */
        public int getSpan(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 12666337)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 12666337);
            }
            if (positions == null || position >= positions.length) {
                return RecyclerView.NO_POSITION;
            }
            return positions[position];
        }

        /**
         * Clears span assignments from position up to and including the first full span item at or
         * after it, which is removed along with any item at exactly position; with no such item
         * the whole tail is cleared. Returns one past the last cleared index. Example: items at 15
         * and 25 and invalidateAfter(12) remove the item at 15, clear 12 to 15 and return 16.
         */
        public int invalidateAfter(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 2109631)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 2109631);
            }
            if (positions == null) {
                return RecyclerView.NO_POSITION;
            }
            if (position >= positions.length) {
                return RecyclerView.NO_POSITION;
            }
            int endPosition = invalidateFullSpansAfter(position);
            if (endPosition == RecyclerView.NO_POSITION) {
                Arrays.fill(positions, position, positions.length, RecyclerView.NO_POSITION);
                return positions.length;
            } else {
                Arrays.fill(positions, position, endPosition + 1, RecyclerView.NO_POSITION);
                return endPosition + 1;
            }
        }

        /**
         * Removes any item at exactly positionStart, then removes and returns the position of the
         * first remaining item at or after it, or NO_POSITION.
         */
        public final int invalidateFullSpansAfter(int positionStart) {
            if (PatchProxy.isSupport(new Object[]{new Integer(positionStart)}, this, changeQuickRedirect, 3549781)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Integer(positionStart)}, this, changeQuickRedirect, 3549781);
            }
            if (fullSpanItems == null) {
                return RecyclerView.NO_POSITION;
            }
            final FullSpanItem item = getFullSpanItem(positionStart);
            if (item != null) {
                fullSpanItems.remove(item);
            }
            int end = RecyclerView.NO_POSITION;
            final int count = fullSpanItems.size();
            for (int i = 0; i < count; i++) {
                FullSpanItem fsi = fullSpanItems.get(i);
                if (fsi.position >= positionStart) {
                    end = i;
                    break;
                }
            }
            if (end != RecyclerView.NO_POSITION) {
                final FullSpanItem item1 = fullSpanItems.get(end);
                fullSpanItems.remove(end);
                return item1.position;
            }
            return RecyclerView.NO_POSITION;
        }

        /**
         * Shifts assignments at and after positionStart up by the count, dropping what falls off
         * the end, and leaves the inserted slots unassigned. Example: entries 0, 1, 2 with 2 items
         * inserted at 1 become 0, NO_POSITION, NO_POSITION, 1, 2. Does nothing without an array or
         * when positionStart is past it.
         */
        public void offsetForAddition(int positionStart, int itemCountChanged) {
            if (PatchProxy.isSupport(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 3345599)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 3345599);
                return;
            }
            if (positions == null || positionStart >= positions.length) {
                return;
            }
            int totalItem = positionStart + itemCountChanged;
            ensureSize(totalItem);
            System.arraycopy(positions, positionStart, positions, totalItem, positions.length - positionStart - itemCountChanged);
            Arrays.fill(positions, positionStart, totalItem, RecyclerView.NO_POSITION);
            offsetFullSpansForAddition(positionStart, itemCountChanged);
        }

        /**
         * Shifts assignments after the removed block down by the count and fills the freed tail
         * with NO_POSITION. Example: removing 2 items at 3 moves the entry from 5 to 3.
         */
        public void offsetForRemoval(int positionStart, int itemCountChanged) {
            if (PatchProxy.isSupport(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 7006942)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 7006942);
                return;
            }
            if (positions == null || positionStart >= positions.length) {
                return;
            }
            int totalItem = positionStart + itemCountChanged;
            ensureSize(totalItem);
            System.arraycopy(positions, totalItem, positions, positionStart, positions.length - positionStart - itemCountChanged);
            Arrays.fill(positions, positions.length - itemCountChanged, positions.length, RecyclerView.NO_POSITION);
            offsetFullSpansForRemoval(positionStart, itemCountChanged);
        }

        /**
         * Every item at or after positionStart moves up by the count.
         */
        public final void offsetFullSpansForAddition(int positionStart, int itemCountChanged) {
            if (PatchProxy.isSupport(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 7795636)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 7795636);
                return;
            }
            if (fullSpanItems == null) {
                return;
            }
            for (int i = fullSpanItems.size() - 1; i >= 0; i--) {
                FullSpanItem fsi = fullSpanItems.get(i);
                if (fsi.position >= positionStart) {
                    fsi.position += itemCountChanged;
                }
            }
        }

        /**
         * Items inside the removed block are dropped and items after it move down by the count;
         * earlier items stay.
         */
        public final void offsetFullSpansForRemoval(int positionStart, int itemCountChanged) {
            if (PatchProxy.isSupport(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 9730065)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(positionStart), new Integer(itemCountChanged)}, this, changeQuickRedirect, 9730065);
                return;
            }
            if (fullSpanItems == null) {
                return;
            }
            final int end = positionStart + itemCountChanged;
            for (int i = fullSpanItems.size() - 1; i >= 0; i--) {
                final FullSpanItem fsi = fullSpanItems.get(i);
                if (fsi.position < positionStart) {
                    continue;
                }
                if (fsi.position < end) {
                    fullSpanItems.remove(i);
                } else {
                    fsi.position -= itemCountChanged;
                }
            }
        }

        /**
         * record mapping between position and span index
         */
        public void setSpan(int position, Span Span) {
            // Grows the array if needed before storing the span's index for the position.
            if (PatchProxy.isSupport(new Object[]{new Integer(position), Span}, this, changeQuickRedirect, 12362453)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), Span}, this, changeQuickRedirect, 12362453);
                return;
            }
            ensureSize(position);
            positions[position] = Span.index;
        }

        /**
         * Doubles the current length until it exceeds minSize. Example: 11 and 30 go 22, then 44.
         */
        public int sizeForPosition(int minSize) {
            if (PatchProxy.isSupport(new Object[]{new Integer(minSize)}, this, changeQuickRedirect, 9483701)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Integer(minSize)}, this, changeQuickRedirect, 9483701);
            }
            int size = positions.length;
            while (size <= minSize) {
                size *= 2;
            }
            return size;
        }
    }

    /**
     * Inner class, so each span reads the helper's orientationHelper and spanLookup. Views are
     * kept in order along the main axis, and Integer.MIN_VALUE in a line field means the value is
     * unknown and must be recomputed or taken from a fallback.
     */
    public class Span {
        /**
         * Redirect consulted by PatchProxy for this class's methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<View> views;
        /**
         * cached start line, Integer.MIN_VALUE when unknown
         */
        public int cachedStart;
        /**
         * cached end line, Integer.MIN_VALUE when unknown
         */
        public int cachedEnd;
        /**
         * Copied from cachedStart by layoutViews at a range edge; getEndLine(def) returns it for
         * an empty span.
         */
        public int deletedStart;
        /**
         * Copied from cachedEnd by layoutViews at a range edge; getStartLine(def) returns it for
         * an empty span.
         */
        public int deletedEnd;
        /**
         * Sum of the main sizes of views whose layout params report d() or c();
         * updateRemainingSpan lets the span fill that much further.
         */
        public int deletedSize;
        /**
         * Position of this span in the helper's spans array, used for cross offsets and the
         * lookup.
         */
        public int index;

        /**
         * A new span has no views and every line unknown.
         */
        public Span(int index) {
            if (PatchProxy.isSupport(new Object[]{StaggeredLayoutHelper.this, new Integer(index)}, this, changeQuickRedirect, 14703937)) {
                PatchProxy.accessDispatch(new Object[]{StaggeredLayoutHelper.this, new Integer(index)}, this, changeQuickRedirect, 14703937);
                return;
            }
            views = new ArrayList<View>();
            cachedStart = Integer.MIN_VALUE;
            cachedEnd = Integer.MIN_VALUE;
            deletedStart = Integer.MIN_VALUE;
            deletedEnd = Integer.MIN_VALUE;
            deletedSize = 0;
            this.index = index;
        }

        /**
         * start line in span
         */
        public int getStartLine() {
            // Recomputes from the first view when the cache is empty; with no views the result
            // stays Integer.MIN_VALUE.
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9982809)) {
                return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9982809);
            }
            if (cachedStart != Integer.MIN_VALUE) {
                return cachedStart;
            }
            cacheStartLine();
            return cachedStart;
        }

        /**
         * Falls back in order on the cached line, then deletedEnd for an empty span, then def.
         */
        public int getStartLine(int def) {
            if (PatchProxy.isSupport(new Object[]{new Integer(def)}, this, changeQuickRedirect, 5186720)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Integer(def)}, this, changeQuickRedirect, 5186720);
            }
            if (cachedStart != Integer.MIN_VALUE) {
                return cachedStart;
            }
            if (views.size() == 0) {
                return deletedEnd != Integer.MIN_VALUE
                        ? deletedEnd
                        : def;
            }
            cacheStartLine();
            return cachedStart;
        }

        /**
         * Recomputes from the last view when the cache is empty; with no views the result stays
         * Integer.MIN_VALUE.
         */
        public int getEndLine() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13701431)) {
                return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13701431);
            }
            if (cachedEnd != Integer.MIN_VALUE) {
                return cachedEnd;
            }
            cacheEndLine();
            return cachedEnd;
        }

        /**
         * Falls back in order on the cached line, then deletedStart for an empty span, then def.
         */
        public int getEndLine(int def) {
            if (PatchProxy.isSupport(new Object[]{new Integer(def)}, this, changeQuickRedirect, 11863321)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Integer(def)}, this, changeQuickRedirect, 11863321);
            }
            if (cachedEnd != Integer.MIN_VALUE) {
                return cachedEnd;
            }
            if (views.size() == 0) {
                return deletedStart != Integer.MIN_VALUE
                        ? deletedStart
                        : def;
            }
            cacheEndLine();
            return cachedEnd;
        }

        /**
         * Makes every line unknown but keeps the views and deletedSize.
         */
        public void resetCache() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8499100)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8499100);
                return;
            }
            cachedStart = Integer.MIN_VALUE;
            cachedEnd = Integer.MIN_VALUE;
            deletedEnd = Integer.MIN_VALUE;
            deletedStart = Integer.MIN_VALUE;
        }

        /**
         * Drops the views and every line; deletedSize returns to 0.
         */
        public void clear() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16400440)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16400440);
                return;
            }
            views.clear();
            resetCache();
            deletedSize = 0;
        }

        /**
         * Takes the first view's g value; when that view's item has a FullSpanItem with gapDir -1,
         * the stored gap for this span is subtracted to restore the span's own start.
         */
        public void cacheStartLine() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6416732)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6416732);
                return;
            }
            final int size = views.size();
            if (size == 0) {
                return;
            }

            final View view = views.get(0);
            final VirtualLayoutManager.b layoutParams = layoutParamsOf(view);

            cachedStart = orientationHelper.g(view);

            if (layoutParams.i) {
                // if this is a fullSpan item, then try to see whether there is gap
                final LazySpanLookup.FullSpanItem gap = spanLookup.getFullSpanItem(layoutParams.b());
                if (gap != null && gap.gapDir == -1) {
                    cachedStart -= gap.getGapForSpan(index);
                }
            }
        }

        /**
         * Takes the last view's d value; when that view's item has a FullSpanItem with gapDir 1,
         * the stored gap for this span is added.
         */
        public void cacheEndLine() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 386347)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 386347);
                return;
            }
            if (views.size() == 0) {
                return;
            }
            final View view = views.get(views.size() - 1);
            final VirtualLayoutManager.b layoutParams = layoutParamsOf(view);

            cachedEnd = orientationHelper.d(view);
            if (layoutParams.i) {
                // if this is a fullSpan item, then try to see whether there is gap
                final LazySpanLookup.FullSpanItem gap = spanLookup.getFullSpanItem(layoutParams.b());
                if (gap != null && gap.gapDir == 1) {
                    cachedEnd += gap.getGapForSpan(index);
                }
            }
        }

        /**
         * Inserts at the front and points the view's lp.h at this span; only the start line goes
         * stale, unless this is now the only view, which changes the end too.
         */
        public void prependView(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12078297)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12078297);
                return;
            }
            VirtualLayoutManager.b layoutParams = layoutParamsOf(view);
            layoutParams.h = this;
            views.add(0, view);
            // only calc cachedStart
            cachedStart = Integer.MIN_VALUE;
            if (views.size() == 1) {
                // if this is first view then both should be changed
                cachedEnd = Integer.MIN_VALUE;
            }
            // Views whose layout params report d() or c() add their main size to deletedSize.
            if (layoutParams.d() || layoutParams.c()) {
                deletedSize += orientationHelper.e(view);
            }
        }

        /**
         * Adds at the back and points lp.h at this span; only the end line goes stale, unless this
         * is now the only view.
         */
        public void appendView(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15425766)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15425766);
                return;
            }
            VirtualLayoutManager.b layoutParams = layoutParamsOf(view);
            layoutParams.h = this;
            views.add(view);
            //only calc end
            cachedEnd = Integer.MIN_VALUE;
            if (views.size() == 1) {
                cachedStart = Integer.MIN_VALUE;
            }
            if (layoutParams.d() || layoutParams.c()) {
                deletedSize += orientationHelper.e(view);
            }
        }

        /**
         * Sets both edges to one line for a span that will fill outward from it, and forgets the
         * deleted lines so empty-span fallbacks use the new line.
         */
        public void setLine(int line) {
            if (PatchProxy.isSupport(new Object[]{new Integer(line)}, this, changeQuickRedirect, 10066384)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(line)}, this, changeQuickRedirect, 10066384);
                return;
            }
            cachedStart = line;
            cachedEnd = line;
            deletedEnd = Integer.MIN_VALUE;
            deletedStart = Integer.MIN_VALUE;
        }


        /**
         * Keeps only a line from the span's first view (last in reverseLayout) and drops the
         * views. The line is read before clear because clear discards the views and lines it comes
         * from. Example: start 300 and offset 12 leave both edges at 312; an empty span with no
         * lines stays unknown, and an offset of Integer.MIN_VALUE means no shift.
         */
        public void cacheReferenceLineAndClear(boolean reverseLayout, int offset) {
            if (PatchProxy.isSupport(new Object[]{new Byte(reverseLayout ? (byte) 1 : (byte) 0), new Integer(offset)}, this, changeQuickRedirect, 9481566)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(reverseLayout ? (byte) 1 : (byte) 0), new Integer(offset)}, this, changeQuickRedirect, 9481566);
                return;
            }
            int reference;
            if (reverseLayout) {
                reference = getEndLine(Integer.MIN_VALUE);
            } else {
                reference = getStartLine(Integer.MIN_VALUE);
            }
            clear();
            if (reference == Integer.MIN_VALUE) {
                return;
            }
            if (offset != Integer.MIN_VALUE) {
                reference += offset;
            }
            cachedEnd = cachedStart = reference;
            deletedEnd = deletedStart = Integer.MIN_VALUE;
        }

        /**
         * Removes the last view and clears its lp.h; the end line goes stale, and the start line
         * too when it was the only view. On an empty span it only marks both lines unknown.
         */
        public void popEnd() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2506112)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2506112);
                return;
            }
            final int size = views.size();
            if (size == 0) {
                cachedStart = cachedEnd = Integer.MIN_VALUE;
                return;
            }
            final View endView = views.remove(size - 1);
            final VirtualLayoutManager.b layoutParams = layoutParamsOf(endView);
            layoutParams.h = null;
            if (layoutParams.d() || layoutParams.c()) {
                deletedSize -= orientationHelper.e(endView);
            }
            if (size == 1) {
                cachedStart = Integer.MIN_VALUE;
            }
            cachedEnd = Integer.MIN_VALUE;
        }

        /**
         * Removes the first view and clears its lp.h; the start line goes stale, and the end line
         * too when no view remains.
         */
        public void popStart() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2912688)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2912688);
                return;
            }
            if (views.size() == 0) {
                cachedStart = cachedEnd = Integer.MIN_VALUE;
                return;
            }
            final View startView = views.remove(0);
            final VirtualLayoutManager.b layoutParams = layoutParamsOf(startView);
            layoutParams.h = null;
            if (views.size() == 0) {
                cachedEnd = Integer.MIN_VALUE;
            }
            if (layoutParams.d() || layoutParams.c()) {
                deletedSize -= orientationHelper.e(startView);
            }
            cachedStart = Integer.MIN_VALUE;
        }

        /**
         * Only known lines move; Integer.MIN_VALUE keeps meaning unknown.
         */
        public void offset(int offset) {
            if (PatchProxy.isSupport(new Object[]{new Integer(offset)}, this, changeQuickRedirect, 12035902)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(offset)}, this, changeQuickRedirect, 12035902);
                return;
            }
            if (cachedStart != Integer.MIN_VALUE) {
                cachedStart += offset;
            }
            if (cachedEnd != Integer.MIN_VALUE) {
                cachedEnd += offset;
            }
            if (deletedStart != Integer.MIN_VALUE) {
                deletedStart += offset;
            }
            if (deletedEnd != Integer.MIN_VALUE) {
                deletedEnd += offset;
            }
        }

        public int getDeletedSize() {
            return deletedSize;
        }

        /**
         * Casts without checking, so every view in a span must carry the layout manager's layout
         * params.
         */
        public VirtualLayoutManager.b layoutParamsOf(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6387726)) {
                return (VirtualLayoutManager.b) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6387726);
            }
            return (VirtualLayoutManager.b) view.getLayoutParams();
        }

        /**
         * layoutViews gives the end spacing only when this is false, so a span emptied at the
         * range edge is not spaced twice.
         */
        public boolean hasDeletedEnd() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5061925)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5061925);
            }
            return deletedEnd != Integer.MIN_VALUE;
        }

        /**
         * layoutViews gives the start spacing only when this is false, so a span emptied at the
         * range edge is not spaced twice.
         */
        public boolean hasDeletedStart() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6336482)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6336482);
            }
            return deletedStart != Integer.MIN_VALUE;
        }
    }

    /**
     * layoutViews passes pendingPosition, the target position (a laid-out position in the pending
     * span, or one past the range's last position), pendingSpan and pendingItem; returning false
     * skips the insertion, though the pending position and span are still reset.
     */
    public interface GapListener {
        /**
         * Called after layout when a pending item can be moved into a gap.
         *
         * @return whether the pending item should be moved
         */
        boolean shouldFillGap(int prevPosition, int position, int span, Item item);
    }
}
