/*
 * Keeps chosen adapter items pinned while the list scrolls: a head view at the start edge and a
 * tail view at the end edge, laid over the regular children. An adapter data observer rebuilds two
 * position-sorted entry lists and a sticky mode from the adapter's sticky parameters on every
 * change, and drops the current pinned views. After each layout pass and each scroll that moves
 * content, updateStickyViews lays out the head, then the tail, then hides regular children that
 * show the same item as a pinned view. Pinned views come from the recycler, are rebound when their
 * position changes, are placed by translation, and are kept out of base-class recycling and
 * child-edge lookups.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sankuai.meituan.mbc.adapter.CellAdapter;
import com.sankuai.meituan.mbc.adapter.DelegateAdapter;
import com.sankuai.meituan.mbc.adapter.StickyHolder;
import com.sankuai.meituan.mbc.module.ItemBase;
import com.sankuai.meituan.mbc.service.ScrollService;
import com.sankuai.meituan.mbc.ui.sticky.StickyAdapter;
import com.sankuai.meituan.mbc.ui.sticky.StickyParameter;
import com.sankuai.meituan.mbc.utils.DebugMode;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * ADAPTER must be both an adapter and a StickyAdapter. The field adapter holds the unwrapped
 * adapter that the observer reads, while setEntryStickyFlag looks items up through the adapter
 * returned by Z(), unwrapping a DelegateAdapter the same way.
 */
public class StickyLinearLayoutManager<ADAPTER extends RecyclerView.Adapter<VH> & StickyAdapter,
        VH extends RecyclerView.ViewHolder> extends VirtualLayoutManager {

    /**
     * Every notification, whatever its range, ends in a full rebuild through onChanged, so each
     * change costs one pass over all items.
     */
    public class DataObserver extends RecyclerView.AdapterDataObserver {
        public DataObserver() {
        }

        @Override
        public void onChanged() {
            int i = 0;
            StickyLinearLayoutManager.this.startEntries.clear();
            StickyLinearLayoutManager.this.endEntries.clear();
            StickyLinearLayoutManager.this.stickyMode = 0;
            int itemCount = StickyLinearLayoutManager.this.adapter.getItemCount();
            StickyParameter firstParameter = ((StickyAdapter) StickyLinearLayoutManager.this.adapter).getStickyParameter(0);
            StickyParameter lastParameter = ((StickyAdapter) StickyLinearLayoutManager.this.adapter).getStickyParameter(itemCount - 1);
            // Mode 1 is chosen when the first item asks for start stickiness with type 1, or the
            // last asks for end stickiness with type 1. Each list then holds at most one entry,
            // and the full scan below is skipped.
            if (StickyParameter.isStartSticky(firstParameter) && firstParameter.getStickyType() == 1) {
                StickyLinearLayoutManager.this.stickyMode = 1;
                StickyLinearLayoutManager.this.startEntries.add(new StickyEntry(0, firstParameter));
            }
            if (StickyParameter.isEndSticky(lastParameter) && lastParameter.getStickyType() == 1) {
                StickyLinearLayoutManager.this.stickyMode = 1;
                StickyLinearLayoutManager.this.endEntries.add(new StickyEntry(itemCount - 1, lastParameter));
            }
            // Otherwise every item is checked, and entries are appended in increasing position,
            // which keeps both lists sorted for the binary searches. Example: active type-2
            // parameters at 3 (direction 0), 9 (direction 1) and 12 (direction 0) give
            // startEntries [3, 12], endEntries [9] and mode 2. If nothing matches, mode stays 0
            // and no pinned view is laid out.
            if (StickyLinearLayoutManager.this.stickyMode != 1) {
                while (i < itemCount) {
                    StickyParameter parameter = ((StickyAdapter) StickyLinearLayoutManager.this.adapter).getStickyParameter(i);
                    if (StickyParameter.isStickyActive(parameter) && parameter.getStickyType() == 2) {
                        StickyLinearLayoutManager.this.stickyMode = 2;
                        if (parameter.getStickyDirection() == 0) {
                            StickyLinearLayoutManager.this.startEntries.add(new StickyEntry(i, parameter));
                        } else {
                            StickyLinearLayoutManager.this.endEntries.add(new StickyEntry(i, parameter));
                        }
                    }
                    i++;
                }
            }
            // Existing sticky views are dropped so the next layout recreates them for the new
            // data. Without a RecyclerView the recycler is null, and the views are released but
            // neither removed nor recycled.
            RecyclerView.Recycler recycler = null;
            if (StickyLinearLayoutManager.this.Z() != null) {
                recycler = StickyLinearLayoutManager.this.Z().mRecycler;
            }
            if (StickyLinearLayoutManager.this.headStickyView != null) {
                scrapHeadStickyView(recycler);
            }
            if (StickyLinearLayoutManager.this.tailStickyView != null) {
                scrapTailStickyView(recycler);
            }
        }

        /**
         * b, d, f and onItemRangeMoved all ignore their ranges and forward to onChanged.
         */
        @Override
        public void b(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void d(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void f(int positionStart, int itemCount) {
            onChanged();
        }
    }

    /**
     * Pairs an adapter position with the parameter it was chosen from; the lists of these are
     * searched by position only.
     */
    public static class StickyEntry {
        public int position;
        public StickyParameter parameter;

        public StickyEntry(int position, StickyParameter parameter) {
            this.position = position;
            this.parameter = parameter;
        }

        public int getPosition() {
            return this.position;
        }
    }

    /**
     * The pinned head view and the position it is bound to, where -1 means none. processStuckViews
     * also compares against this position to hide the regular child showing the same item.
     */
    public View headStickyView;
    public int headStickyPosition = -1;
    /**
     * Sorted by ascending position; onChanged rebuilds it and never reorders it.
     */
    public List<StickyEntry> startEntries = new ArrayList(0);
    /**
     * Translation applied to the head view. computeStartY can return less than startY, so the next
     * section pushes the head up.
     */
    public float startX;
    public float startY;
    /**
     * The pinned tail view and its bound position, with -1 meaning none, mirroring the head
     * fields.
     */
    public View tailStickyView;
    public int tailStickyPosition = -1;
    public List<StickyEntry> endEntries = new ArrayList(0);
    /**
     * Offsets for the tail view. Its bottom line sits at endY plus the layout height.
     */
    public float endX;
    public float endY;
    public ADAPTER adapter;
    public RecyclerView.AdapterDataObserver adapterObserver = new DataObserver();
    /**
     * 0 means no pinning; 1 means entries from the first and last item only; 2 means entries from
     * the full scan. The value picks which layout pair layoutHeadSticky and layoutTailSticky run.
     */
    public int stickyMode;
    /**
     * A scroll that bindStickyView repeats after the head view is laid out, where -1 means none.
     * scrollToPosition passes Integer.MIN_VALUE as the offset.
     */
    public int pendingScrollPosition = -1;
    public int pendingScrollOffset = 0;
    /**
     * When false, each newly created pinned view gets a listener that consumes every touch.
     */
    public boolean allowTouch = false;

    public StickyLinearLayoutManager(Context context) {
        super(context);
    }

    public StickyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Rebinds the existing head view (direction 0) or tail view to position, recording the
     * position before binding. The item's isSticky extra is true only while binding and measuring
     * run. noInvalidate skips the detached and attached dispatches; layout callers pass whether
     * the view was just created, so a fresh view is never reported detached. The chosen view must
     * already exist.
     */
    public final void bindStickyView(@NonNull RecyclerView.Recycler recycler, int position, int direction, boolean noInvalidate) {
        View stickyView;
        MbcLogger.debug("StickyLinearLayoutManager", "bindStickyView: position " + position + " direction: " + StickyParameter.directionToString(direction));
        if (direction == 0) {
            stickyView = this.headStickyView;
            this.headStickyPosition = position;
        } else {
            stickyView = this.tailStickyView;
            this.tailStickyPosition = position;
        }
        setEntryStickyFlag(position, true);
        // The holder is read before binding so the flags and StickyHolder position can be set on
        // it afterwards.
        RecyclerView.ViewHolder holder = ((VirtualLayoutManager.b) stickyView.getLayoutParams()).mViewHolder;
        if (!noInvalidate) {
            Z().dispatchChildDetached(stickyView);
        }
        recycler.bindViewToPosition(stickyView, position);
        if (holder != null) {
            // The same flags are set as in createStickyView, and a StickyHolder is given position
            // -1 instead of the bound adapter position.
            holder.setFlags(4, 4);
            if (holder instanceof StickyHolder) {
                ((StickyHolder) holder).setPosition(-1);
            }
            if (!noInvalidate) {
                Z().dispatchChildAttached(stickyView);
            }
        }
        layoutStickyView(stickyView);
        setEntryStickyFlag(position, false);
        // A pending scroll from scrollToPositionSticky is retried once, after the next global
        // layout, when the head height is known. The listener removes itself first so it fires
        // once, and pending state is cleared after the retry, whatever the retry itself set.
        if (this.pendingScrollPosition != -1) {
            // 悬挂view布局完成后再执行挂起的滚动
            final ViewTreeObserver observer = stickyView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this);
                    if (StickyLinearLayoutManager.this.pendingScrollPosition != -1) {
                        StickyLinearLayoutManager.this.scrollToPositionWithOffset(StickyLinearLayoutManager.this.pendingScrollPosition, StickyLinearLayoutManager.this.pendingScrollOffset);
                        StickyLinearLayoutManager.this.setPendingScroll(-1, Integer.MIN_VALUE);
                    }
                }
            });
        }
    }

    public final void bindHeadStickyView(@NonNull RecyclerView.Recycler recycler, int position, boolean noInvalidate) {
        bindStickyView(recycler, position, 0, noInvalidate);
    }

    public final void bindTailStickyView(@NonNull RecyclerView.Recycler recycler, int position, boolean noInvalidate) {
        bindStickyView(recycler, position, 1, noInvalidate);
    }

    /**
     * Takes a view for position from the recycler, adds it through I, then measures and places it
     * with the isSticky flag held true. Only then is it stored as head view (stickyType 0) or tail
     * view. No pending-scroll retry is registered here; the layout methods follow with
     * bindStickyView.
     */
    public final void createStickyView(@NonNull RecyclerView.Recycler recycler, int position, int stickyType) {
        MbcLogger.debug("StickyLinearLayoutManager", "createStickyView: position " + position + " direction: " + stickyType);
        setEntryStickyFlag(position, true);
        View stickyView = recycler.p(position);
        I(stickyView, false);
        RecyclerView.LayoutParams layoutParams = (VirtualLayoutManager.b) stickyView.getLayoutParams();
        RecyclerView.ViewHolder holder = layoutParams.mViewHolder;

        // Only a StickyHolder gets the flags and the -1 position at creation; other holders get
        // the flags when bound.
        if (holder instanceof StickyHolder) {
            holder.setFlags(4, 4);
            ((StickyHolder) holder).setPosition(-1);
        }

        layoutStickyView(stickyView);
        setEntryStickyFlag(position, false);
        // The listener is attached only at creation, and scrapStickyView removes it again.
        if (!allowTouch) {
            stickyView.setOnTouchListener(StickyLinearLayoutManager::consumeTouch);
        }

        if (stickyType == 0) {
            this.headStickyView = stickyView;
            this.headStickyPosition = position;
        } else {
            this.tailStickyView = stickyView;
            this.tailStickyPosition = position;
        }
    }

    public final void createHeadStickyView(@NonNull RecyclerView.Recycler recycler, int position) {
        createStickyView(recycler, position, 0);
    }

    public final void createTailStickyView(@NonNull RecyclerView.Recycler recycler, int position) {
        createStickyView(recycler, position, 1);
    }

    /**
     * Returning true marks every event as handled, so the pinned view's own touch handling does
     * not run.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Binary search over the sorted endEntries for the last entry with position at most position;
     * returns -1 when every entry is larger or the list is empty. Example with [4, 9, 20] and 12:
     * middle 1 holds 9, which is at most 12, and the next entry holds 20, which is larger, so 1 is
     * returned.
     */
    public final int findEndEntryIndexAtOrBefore(int position) {
        int left = 0;
        int right = this.endEntries.size() - 1;
        while (left <= right) {
            int middle = (left + right) / 2;
            if (((StickyEntry) this.endEntries.get(middle)).getPosition() > position) {
                right = middle - 1;
            } else if (middle >= this.endEntries.size() - 1 || ((StickyEntry) this.endEntries.get(middle + 1)).getPosition() > position) {
                return middle;
            } else {
                left = middle + 1;
            }
        }
        return -1;
    }

    /**
     * Binary search for the first end entry with position at least position; returns -1 when every
     * entry is smaller. With [4, 9, 20] and 12: at middle 1, 9 is smaller than 12, so left moves
     * to 2; there the previous entry 9 is smaller and 20 qualifies, giving 2.
     */
    public final int findEndEntryIndexAtOrAfter(int position) {
        int left = 0;
        int right = this.endEntries.size() - 1;
        while (left <= right) {
            int middle = (left + right) / 2;
            if (middle <= 0 || ((StickyEntry) this.endEntries.get(middle - 1)).getPosition() < position) {
                if (((StickyEntry) this.endEntries.get(middle)).getPosition() >= position) {
                    return middle;
                }
                left = middle + 1;
            } else {
                right = middle - 1;
            }
        }
        return -1;
    }

    /**
     * Same search as findEndEntryIndexAtOrBefore, over startEntries: it finds the section start at
     * or before a position.
     */
    public final int findStartEntryIndexAtOrBefore(int position) {
        int left = 0;
        int right = this.startEntries.size() - 1;
        while (left <= right) {
            int middle = (left + right) / 2;
            if (((StickyEntry) this.startEntries.get(middle)).getPosition() > position) {
                right = middle - 1;
            } else if (middle >= this.startEntries.size() - 1 || ((StickyEntry) this.startEntries.get(middle + 1)).getPosition() > position) {
                return middle;
            } else {
                left = middle + 1;
            }
        }
        return -1;
    }

    /**
     * Same search as findEndEntryIndexAtOrAfter, over startEntries: it finds the next section
     * start at or after a position.
     */
    public final int findStartEntryIndexAtOrAfter(int position) {
        int left = 0;
        int right = this.startEntries.size() - 1;
        while (left <= right) {
            int middle = (left + right) / 2;
            if (middle <= 0 || ((StickyEntry) this.startEntries.get(middle - 1)).getPosition() < position) {
                if (((StickyEntry) this.startEntries.get(middle)).getPosition() >= position) {
                    return middle;
                }
                left = middle + 1;
            } else {
                right = middle - 1;
            }
        }
        return -1;
    }

    /**
     * Exact-match binary search; with startEntries [3, 12], position 12 gives 1 and position 11
     * gives -1.
     */
    public final int findStartEntryIndex(int position) {
        int left = 0;
        int right = this.startEntries.size() - 1;
        while (left <= right) {
            int middle = (left + right) / 2;
            if (((StickyEntry) this.startEntries.get(middle)).getPosition() > position) {
                right = middle - 1;
            } else if (((StickyEntry) this.startEntries.get(middle)).getPosition() >= position) {
                return middle;
            } else {
                left = middle + 1;
            }
        }
        return -1;
    }

    /**
     * The head's X never depends on a neighbouring view.
     */
    public final float computeStartX(View view, View referenceView) {
        return this.startX;
    }

    /**
     * The head may be pushed up so its bottom stays at or above the next boundary's top. Example:
     * startY 0, reference top 30 and head height 50 give min(-20, 0) = -20.
     */
    public final float computeStartY(View view, View referenceView) {
        float startYToUse = this.startY;
        if (referenceView != null) {
            startYToUse = Math.min((float) (referenceView.getTop() - view.getHeight()), this.startY);
        }
        MbcLogger.verbose("StickyLinearLayoutManager", "getStartY: " + startYToUse);
        return startYToUse;
    }

    public final float computeEndX(View view, View referenceView) {
        return this.endX;
    }

    /**
     * The tail's bottom is placed at endY plus the layout height, but never above the reference
     * child's bottom. Example: endY 0, height 1000 and tail height 50 give 950; a reference bottom
     * of 980 raises the result to 980.
     */
    public final float computeEndY(View view, View referenceView) {
        float endYToUse = this.endY + ((float) (getHeight() - view.getHeight()));
        if (referenceView != null) {
            endYToUse = Math.max((float) referenceView.getBottom(), endYToUse);
        }
        MbcLogger.verbose("StickyLinearLayoutManager", "getEndY: " + endYToUse);
        return endYToUse;
    }

    /**
     * Adjusts scrolls into a start section so the target is not hidden under the head view. Any
     * earlier pending scroll is dropped first. Example with startEntries [3, 12]: target 4 scrolls
     * to 3. Target 7 with the head bound to 3 scrolls to 7, offset by the head height. Target 7
     * with no head, or a head from another section, scrolls now and leaves a pending retry.
     */
    public final void scrollToPositionSticky(int position, int offset, boolean setPending) {
        setPendingScroll(-1, Integer.MIN_VALUE);
        if (setPending) {
            int entryIndex = findStartEntryIndexAtOrBefore(position);
            // Only a target inside a section, and not itself a start entry, is adjusted; other
            // targets scroll unchanged.
            if (entryIndex != -1 && findStartEntryIndex(position) == -1) {
                // The target directly follows its start entry, so the entry itself is scrolled
                // into the list instead.
                if (findStartEntryIndex(position - 1) != -1) {
                    super.scrollToPositionWithOffset(position - 1, offset);
                    return;
                } else if (this.headStickyView == null || entryIndex != findStartEntryIndex(this.headStickyPosition)) {
                    setPendingScroll(position, offset);
                    super.scrollToPositionWithOffset(position, offset);
                    return;
                } else {
                    // Same section: the target is placed below the pinned head. Integer.MIN_VALUE
                    // counts as 0 here; head height 48 and offset 10 give 58.
                    if (offset == Integer.MIN_VALUE) {
                        offset = 0;
                    }
                    super.scrollToPositionWithOffset(position, this.headStickyView.getHeight() + offset);
                    return;
                }
            }
        }
        super.scrollToPositionWithOffset(position, offset);
    }

    /**
     * For the head type, a child qualifies once its bottom minus translationY reaches startY
     * (right minus translationX against startX when horizontal); the first such child in order is
     * used. For the tail type, pinned views never qualify; a child qualifies when the line endY
     * plus height lies between its translated top and bottom (endX plus width for left and right).
     * A null child or params, or params whose d() or e() is true, never qualify.
     */
    public final boolean isStickyCandidate(View child, RecyclerView.LayoutParams childParams, int stickyType) {
        boolean result = false;
        if (!(child == null || childParams == null || childParams.d() || childParams.e())) {
            if (stickyType == 0) {
                if (getOrientation() == 1) {
                    if ((((float) child.getBottom()) - child.getTranslationY()) - this.startY >= 0.0f) {
                        result = true;
                    }
                    return result;
                }
                if ((((float) child.getRight()) - child.getTranslationX()) - this.startX >= 0.0f) {
                    result = true;
                }
                return result;
            } else if (child != this.headStickyView && child != this.tailStickyView) {
                if (getOrientation() == 1) {
                    if (this.endY + ((float) getHeight()) >= ((float) child.getTop()) + child.getTranslationY() && this.endY + ((float) getHeight()) <= ((float) child.getBottom()) + child.getTranslationY()) {
                        result = true;
                    }
                    return result;
                } else if (this.endX + ((float) getWidth()) < ((float) child.getLeft()) + child.getTranslationX() || this.endX + ((float) getWidth()) > ((float) child.getRight()) + child.getTranslationX()) {
                    return false;
                } else {
                    result = true;
                    return result;
                }
            }
        }
        return false;
    }

    /**
     * layoutHeadStickyGrouped uses this to keep a start entry in the list until its translated top
     * passes startY.
     */
    public final boolean isAboveStartY(View view) {
        return ((float) view.getTop()) + view.getTranslationY() < this.startY;
    }

    public final void setPendingScroll(int position, int offset) {
        this.pendingScrollPosition = position;
        this.pendingScrollOffset = offset;
    }

    /**
     * The bounds only fix the size and the top-left origin between the paddings; the visible
     * placement comes from the translations set by the layout methods.
     */
    public final void layoutStickyView(View view) {
        measureStickyView(view, 0, 0);
        view.layout(getPaddingLeft(), 0, getWidth() - getPaddingRight(), view.getMeasuredHeight());
    }

    /**
     * Callers pass 0 for both used sizes, so only item decoration insets, padding and margins
     * count as used space.
     */
    public final void measureStickyView(View view, int widthUsed, int heightUsed) {
        int widthSize = View.MeasureSpec.getSize(widthUsed);
        int heightSize = View.MeasureSpec.getSize(heightUsed);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // mRecyclerView must be set here, since the decoration insets are read from it.
        Rect insets = this.mRecyclerView.getItemDecorInsetsForChild(view);
        widthSize += insets.left + insets.right;
        heightSize += insets.top + insets.bottom;

        int widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(getWidth(), getWidthMode(), (((getPaddingLeft() + getPaddingRight()) + lp.leftMargin) + lp.rightMargin) + widthSize, lp.width, canScrollHorizontally());
        int heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(getHeight(), getHeightMode(), (((getPaddingTop() + getPaddingBottom()) + lp.topMargin) + lp.bottomMargin) + heightSize, lp.height, canScrollVertically());
        // shouldMeasureChild lets an unchanged spec skip a repeated measure.
        if (shouldMeasureChild(view, widthSpec, heightSpec, lp)) {
            view.measure(widthSpec, heightSpec);
        }
    }

    /**
     * Walks the RecyclerView's children, including the pinned views, so only one copy of each
     * pinned item is visible.
     */
    public final void processStuckViews(RecyclerView.Recycler recycler) {
        for (int i = 0; i < this.mRecyclerView.getChildCount(); i++) {
            View child = this.mRecyclerView.getChildAt(i);
            // Children without an adapter position are left as they are.
            int position = this.mRecyclerView.getChildViewHolder(child).getAdapterPosition();
            if (position != -1) {
                // The regular child at a pinned position is hidden (visibility 4, logged as hide),
                // while the pinned views themselves are left alone.
                if ((position == this.headStickyPosition || position == this.tailStickyPosition) && child != this.headStickyView && child != this.tailStickyView) {
                    if (4 != child.getVisibility()) {
                        MbcLogger.debug("StickyLinearLayoutManager", "processStuckViews: hide view " + child + " at position " + position);
                        child.setVisibility(4);
                    }
                } else if (child.getVisibility() != 0) {
                    MbcLogger.debug("StickyLinearLayoutManager", "processStuckViews: show view " + child + " at position " + position);
                    child.setVisibility(0);
                    recycler.bindViewToPosition(child, position);
                }
            }
        }
    }

    public final void scrapHeadStickyView(@Nullable RecyclerView.Recycler recycler) {
        scrapStickyView(recycler, 0);
    }

    public final void scrapTailStickyView(@Nullable RecyclerView.Recycler recycler) {
        scrapStickyView(recycler, 1);
    }

    /**
     * Clears the stored view and position first, so later layout code sees no pinned view even
     * when the view is not removed. Translations are reset before the listener or recycler sees
     * the view. Removal and recycling run only when Z() is not null, with the isSticky flag held
     * true around them.
     */
    public final void scrapStickyView(@Nullable RecyclerView.Recycler recycler, int stickyType) {
        View stickyView;
        int stickyPosition;
        MbcLogger.debug("StickyLinearLayoutManager", "scrapStickyView: direction: " + StickyParameter.directionToString(stickyType));
        if (stickyType == 0) {
            stickyView = this.headStickyView;
            this.headStickyView = null;
            stickyPosition = this.headStickyPosition;
            this.headStickyPosition = -1;
        } else {
            stickyView = this.tailStickyView;
            this.tailStickyView = null;
            stickyPosition = this.tailStickyPosition;
            this.tailStickyPosition = -1;
        }
        if (stickyView != null) {
            stickyView.setTranslationX(0.0f);
            stickyView.setTranslationY(0.0f);

            if (adapter instanceof StickyAdapter.StickyViewListener) {
                ((StickyAdapter.StickyViewListener) adapter).onStickyViewRemoved(stickyView);
            }
            if (Z() != null) {
                setEntryStickyFlag(stickyPosition, true);
                VirtualLayoutManager.b lp = (VirtualLayoutManager.b) stickyView.getLayoutParams();
                Z().dispatchChildDetached(stickyView);
                removeView(stickyView);
                // With a null recycler the view is removed but not recycled.
                if (recycler != null) {
                    recycler.C(stickyView);
                }
                setEntryStickyFlag(stickyPosition, false);
            }
            // Drops the touch-consuming listener so a recycled view handles touches normally
            // again.
            stickyView.setOnTouchListener(null);
        }
    }

    /**
     * The observer is moved from the old adapter to the new one, so only one adapter drives the
     * entries.
     */
    public final void updateAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        // A DelegateAdapter is unwrapped, and its inner adapter is used for parameters and view
        // types.
        if (adapter instanceof DelegateAdapter) {
            registerAdapter(((DelegateAdapter) adapter).getWrappedAdapter());
        } else if (adapter instanceof StickyAdapter) {
            registerAdapter(adapter);
        } else {
            this.adapter = null;
            this.startEntries.clear();
            this.endEntries.clear();
        }
    }

    /**
     * Precondition: the adapter from Z(), after unwrapping a DelegateAdapter, must be a
     * CellAdapter, or the cast throws. A null item at position is skipped.
     */
    public final void setEntryStickyFlag(int position, boolean sticky) {
        RecyclerView.Adapter adapter = Z().getAdapter();
        if (adapter instanceof DelegateAdapter) {
            adapter = ((DelegateAdapter) adapter).getWrappedAdapter();
        }
        ItemBase entry = ((CellAdapter) adapter).getItemAt(position);
        if (entry != null) {
            entry.putExtra("isSticky", sticky);
        }
    }

    /**
     * Registering triggers an immediate rebuild, so entries and mode are ready before the next
     * layout.
     */
    public final void registerAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = (ADAPTER) adapter;
        this.adapter.registerAdapterDataObserver(this.adapterObserver);
        this.adapterObserver.onChanged();
    }

    /**
     * Checks one child at a time and skips the pinned views, so a pinned copy is never reported as
     * the first fully visible item.
     */
    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        int i = 0;
        while (i < getChildCount()) {
            int i2 = i + 1;
            View child = findOneVisibleChild(i, i2, true, false);
            if (child == null || child == this.headStickyView || child == this.tailStickyView) {
                i = i2;
            } else {
                return getPosition(child);
            }
        }
        return -1;
    }

    /**
     * Pinned views are skipped so edge calculations use real content; the tail view is returned
     * only when no other child exists.
     */
    @Override
    public View getChildClosestToEnd() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!(child == this.headStickyView || child == this.tailStickyView)) {
                return child;
            }
        }
        return this.tailStickyView;
    }

    /**
     * Same as getChildClosestToEnd, scanning forward and falling back to the head view.
     */
    @Override
    public View getChildClosestToStart() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child == this.headStickyView || child == this.tailStickyView)) {
                return child;
            }
        }
        return this.headStickyView;
    }

    /**
     * Integer.MIN_VALUE marks "no offset" and passes through the sticky adjustment.
     */
    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, Integer.MIN_VALUE);
    }

    /**
     * Every offset scroll, including the pending retry, goes through scrollToPositionSticky with
     * setPending true.
     */
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPositionSticky(position, offset, true);
    }

    /**
     * Mode 1 tail: pins the last end entry whenever any child is laid out, and scraps the tail
     * view when there are no entries or no children.
     */
    public final void layoutTailStickySingle(RecyclerView.Recycler recycler, boolean noInvalidate) {
        int endEntrySize = this.endEntries.size();
        int childCount = getChildCount();
        if (endEntrySize > 0 && childCount > 0) {
            int tailStickyPos = ((StickyEntry) this.endEntries.get(endEntrySize - 1)).getPosition();
            if (tailStickyPos == -1) {
                return;
            }
            // A pinned view of another view type cannot be rebound, so it is scrapped and
            // recreated below.
            if (this.tailStickyView != null && getItemViewType(this.tailStickyView) != this.adapter.getItemViewType(tailStickyPos)) {
                scrapTailStickyView(recycler);
            }
            boolean newStickyView;
            boolean needBind;
            if (this.tailStickyView == null) {
                newStickyView = true;
            } else {
                newStickyView = false;
            }
            // Computed before creation. A fresh view follows a scrap that reset the position to
            // -1, so it is bound right after creation, with the detach dispatch skipped.
            if (this.tailStickyPosition != tailStickyPos) {
                needBind = true;
            } else {
                needBind = false;
            }
            if (newStickyView) {
                createTailStickyView(recycler, tailStickyPos);
            }
            if (noInvalidate || needBind) {
                bindTailStickyView(recycler, tailStickyPos, newStickyView);
            }
            if (newStickyView && (this.adapter instanceof StickyAdapter.StickyViewListener)) {
                ((StickyAdapter.StickyViewListener) this.adapter).onStickyViewCreated(this.tailStickyView);
            }
            this.tailStickyView.setTranslationX(this.endX);
            // Example: endY 0, height 1000 and tail height 60 give 940, putting the tail's bottom
            // at the end edge.
            this.tailStickyView.setTranslationY((this.endY + ((float) getHeight())) - ((float) this.tailStickyView.getHeight()));
            return;
        } else if (this.tailStickyView != null) {
            scrapTailStickyView(recycler);
        }
    }

    /**
     * Mode 1 head: pins the first start entry at startX and startY whenever any child is laid out,
     * following the same scrap, create and bind steps as the tail.
     */
    public final void layoutHeadStickySingle(RecyclerView.Recycler recycler, boolean noInvalidate) {
        int startEntrySize = this.startEntries.size();
        int childCount = getChildCount();
        if (startEntrySize > 0 && childCount > 0) {
            int headStickyPos = ((StickyEntry) this.startEntries.get(0)).getPosition();
            if (headStickyPos == -1) {
                return;
            }
            if (this.headStickyView != null && getItemViewType(this.headStickyView) != this.adapter.getItemViewType(headStickyPos)) {
                scrapHeadStickyView(recycler);
            }
            boolean newStickyView = (headStickyView == null);
            // As in the tail case, the fresh view's position field is -1 after scrapping, so
            // binding follows creation.
            boolean needBind = (this.headStickyPosition != headStickyPos);
            if (newStickyView) {
                createHeadStickyView(recycler, headStickyPos);
            }
            if (noInvalidate || needBind) {
                bindHeadStickyView(recycler, headStickyPos, newStickyView);
            }
            if (newStickyView && (this.adapter instanceof StickyAdapter.StickyViewListener)) {
                ((StickyAdapter.StickyViewListener) this.adapter).onStickyViewCreated(this.headStickyView);
            }

            headStickyView.setTranslationX(startX);
            headStickyView.setTranslationY(startY);

            return;
        } else if (this.headStickyView != null) {
            scrapHeadStickyView(recycler);
        }
    }

    /**
     * Mode 2 tail: finds the child crossing the bottom line, then pins the end entry that closes
     * that child's section, unless a new section starts first. Otherwise the tail is scrapped.
     */
    public final void layoutTailStickyGrouped(RecyclerView.Recycler recycler, boolean noInvalidate) {
        int startEntrySize = this.startEntries.size();
        int endEntrySize = this.endEntries.size();
        int childCount = getChildCount();
        if (endEntrySize > 0 && childCount > 0) {
            int itemIndex = -1;
            View childView = null;
            int itemPosition = -1;
            // Scanning from the last child picks the child nearest the end that crosses the line.
            for (int i = childCount - 1; i >= 0; i--) {
                View view = getChildAt(i);
                RecyclerView.LayoutParams lp = view != null ? (RecyclerView.LayoutParams) view.getLayoutParams() : null;
                if (isStickyCandidate(view, lp, 1)) {
                    itemIndex = i;
                    childView = view;
                    itemPosition = lp.a();
                    break;
                }
            }
            if (childView != null && itemPosition != -1) {
                int endPos;
                int endPosPrev;
                // The closing end entry is the first one at or after the crossing child; the entry
                // before it and the section start give the upper limit for placement.
                int endIndex = findEndEntryIndexAtOrAfter(itemPosition);
                if (endIndex != -1) {
                    endPos = endEntries.get(endIndex).getPosition();
                } else {
                    endPos = -1;
                }

                if (endIndex - 1 >= 0) {
                    endPosPrev = endEntries.get(endIndex - 1).getPosition();
                } else {
                    endPosPrev = -1;
                }

                int curStartIndex;
                int curStartIndexPos;
                if (endIndex != -1) {
                    curStartIndex = findStartEntryIndexAtOrBefore(endPos);
                } else {
                    curStartIndex = -1;
                }

                if (curStartIndex != -1) {
                    curStartIndexPos = startEntries.get(curStartIndex).getPosition();
                } else {
                    curStartIndexPos = -1;
                }

                int nextStartIndex;
                int nextStartIndexPos;
                nextStartIndex = findStartEntryIndexAtOrAfter(itemPosition);
                if (nextStartIndex != -1) {
                    nextStartIndexPos = startEntries.get(nextStartIndex).getPosition();
                } else {
                    nextStartIndexPos = -1;
                }

                boolean canBeSticky = true;
                int endPosOffset = 0;
                ScrollService scrollBusinessService = (ScrollService) V().getService("ScrollBusinessService");
                if (scrollBusinessService != null) {
                    // An optional service can veto pinning and return an index shift for the
                    // related view; without it, pinning is allowed with shift 0.
                    Pair canBeStickyAndEndPosOffSet = scrollBusinessService.checkTailSticky(itemPosition, curStartIndexPos, curStartIndex, startEntries);
                    canBeSticky = (Boolean) canBeStickyAndEndPosOffSet.first;
                    endPosOffset = (Integer) canBeStickyAndEndPosOffSet.second;
                }
                // Pinned only when a closing entry exists and no start entry comes before it.
                // Example with startEntries [3, 12], endEntries [9] and crossing child 7: endPos
                // 9, section start 3, next start 12 > 9, so 9 is pinned.
                if (endPos != -1 &&
                        endPos >= itemPosition &&
                        canBeSticky &&
                        (nextStartIndexPos == -1 || nextStartIndexPos > endPos)) {

                    // 分类型处理ViewHolder
                    if (!noInvalidate) {
                        // While scrolling, noInvalidate is false and the view is kept unless its
                        // type differs. In a layout pass it is always scrapped and rebuilt, so the
                        // new data is bound.
                        if (tailStickyView != null &&
                                (getItemViewType(tailStickyView) != this.adapter.getItemViewType(endPos))) {
                            scrapTailStickyView(recycler);
                        }
                    } else {
                        scrapTailStickyView(recycler);
                    }

                    boolean newStickyView = (tailStickyView == null);
                    boolean needBind = (this.tailStickyPosition != endPos);

                    if (newStickyView) {
                        createTailStickyView(recycler, endPos);
                    }
                    // Unlike the head, the tail is bound only when its position changed. After a
                    // scrap the position is -1, so a rebuilt view is still bound.
                    if (needBind) {
                        bindTailStickyView(recycler, endPos, newStickyView);
                    }
                    if (newStickyView && (this.adapter instanceof StickyAdapter.StickyViewListener)) {
                        ((StickyAdapter.StickyViewListener) this.adapter).onStickyViewCreated(tailStickyView);
                    }

                    // The upper limit becomes the later of the previous end entry and the section
                    // start; in the example that is 3.
                    if (curStartIndexPos != -1) {
                        endPosPrev = endPosPrev == -1 ? curStartIndexPos : Math.max(curStartIndexPos, endPosPrev);
                    }
                    View relatedView = null;
                    if (endPosPrev != -1) {
                        // Converts the position difference into a child index, relying on children
                        // being ordered by consecutive positions. In the example, crossing child 7
                        // at index k gives index k - 4, which holds position 3, plus any service
                        // shift.
                        relatedView = getChildAt(itemIndex + ((endPosPrev - itemPosition) + endPosOffset));
                        if (relatedView == this.headStickyView || relatedView == this.tailStickyView) {
                            relatedView = null;
                        }
                    }

                    // computeEndY keeps the tail at or below the related child's bottom, so it
                    // never rises above its section start.
                    tailStickyView.setTranslationX(computeEndX(tailStickyView, relatedView));
                    tailStickyView.setTranslationY(computeEndY(tailStickyView, relatedView));
                    tailStickyView.setVisibility(View.VISIBLE);

                    return;
                }
            }
        }
        if (tailStickyView != null) {
            scrapTailStickyView(recycler);
        }
    }

    /**
     * Mode 2 head: finds the first child reaching startY and pins the start entry of its section,
     * unless the section has no content yet or has already closed. Otherwise the head is scrapped.
     */
    public final void layoutHeadStickyGrouped(RecyclerView.Recycler recycler, boolean noInvalidate) {
        int startEntrySize = startEntries.size();
        int childCount = getChildCount();
        if (startEntrySize > 0 && childCount > 0) {
            int itemIndex = -1;
            View childView = null;
            int itemPosition = -1;
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                RecyclerView.LayoutParams lp = view != null ? (RecyclerView.LayoutParams) view.getLayoutParams() : null;
                if (isStickyCandidate(view, lp, 0)) {
                    itemIndex = i;
                    childView = view;
                    itemPosition = lp.a();
                    break;
                }
            }

            if (childView != null && itemPosition != -1) {
                int stickyIndex;
                int stickyPos;
                int stickyIndexNext;
                int stickyPosNext;
                int endStickyIndexNext;
                int endStickyPosNext;
                int endStickyIndexPrev;
                int endStickyPosPrev;
                // Section start at or before the first reaching child, plus the next start entry
                // and the end entries around that child.
                stickyIndex = findStartEntryIndexAtOrBefore(itemPosition);
                if (stickyIndex != -1) {
                    stickyPos = startEntries.get(stickyIndex).getPosition();
                } else {
                    stickyPos = -1;
                }
                stickyIndexNext = stickyIndex + 1;
                if (startEntrySize > stickyIndexNext) {
                    stickyPosNext = startEntries.get(stickyIndexNext).getPosition();
                } else {
                    stickyPosNext = -1;
                }
                endStickyIndexNext = findEndEntryIndexAtOrAfter(itemPosition);
                if (endStickyIndexNext >= 0) {
                    endStickyIndexPrev = endStickyIndexNext - 1;
                } else {
                    // When no end entry follows, the last end entry before the child is used to
                    // tell whether the section has already closed.
                    endStickyIndexPrev = findEndEntryIndexAtOrBefore(itemPosition);
                }
                if (endStickyIndexNext != -1) {
                    endStickyPosNext = endEntries.get(endStickyIndexNext).getPosition();
                } else {
                    endStickyPosNext = -1;
                }
                if (endStickyIndexPrev != -1) {
                    endStickyPosPrev = endEntries.get(endStickyIndexPrev).getPosition();
                } else {
                    endStickyPosPrev = -1;
                }

                // The head is shown unless there is no section; or the start item itself is still
                // at or below startY; or the next start or end entry directly follows the start;
                // or an end entry at or after the start precedes the child. Example with [3, 12]
                // and [9]: child 5 pins 3, while child 10 does not, because end 9 closed section
                // 3.
                if (!(stickyPos == -1 ||
                        (stickyPos == itemPosition && !isAboveStartY(childView)) ||
                        stickyPosNext == stickyPos + 1 ||
                        endStickyPosNext == stickyPos + 1 ||
                        endStickyPosPrev >= stickyPos)) {

                    // 分类型处理ViewHolder
                    if (!noInvalidate) {
                        if (headStickyView != null &&
                                (getItemViewType(headStickyView) != adapter.getItemViewType(stickyPos))) {
                            scrapHeadStickyView(recycler);
                        }
                    } else {
                        scrapHeadStickyView(recycler);
                    }

                    boolean newStickyView = (headStickyView == null);
                    boolean needBind = (this.headStickyPosition != stickyPos);
                    if (newStickyView) {
                        createHeadStickyView(recycler, stickyPos);
                    }
                    if (noInvalidate || needBind) {
                        bindHeadStickyView(recycler, stickyPos, newStickyView);
                    }
                    if (newStickyView && (adapter instanceof StickyAdapter.StickyViewListener)) {
                        ((StickyAdapter.StickyViewListener) adapter).onStickyViewCreated(headStickyView);
                    }

                    // The next boundary is the nearer of the next start and end entries; for child
                    // 5 that is min(12, 9) = 9.
                    if (stickyPosNext == -1) {
                        stickyPosNext = endStickyPosNext;
                    } else if (endStickyPosNext != -1) {
                        stickyPosNext = Math.min(stickyPosNext, endStickyPosNext);
                    }
                    View relatedView = null;
                    if (stickyPosNext != -1) {
                        // Same position-to-index mapping as the tail: child 5 at index k points to
                        // index k + 4, which holds position 9, and computeStartY lets that child
                        // push the head up.
                        relatedView = getChildAt(itemIndex + (stickyPosNext - itemPosition));
                        if (relatedView == headStickyView || relatedView == tailStickyView) {
                            relatedView = null;
                        }
                    }
                    headStickyView.setTranslationX(computeStartX(headStickyView, relatedView));
                    headStickyView.setTranslationY(computeStartY(headStickyView, relatedView));
                    headStickyView.setVisibility(View.VISIBLE);

                    return;
                }
            }
        }
        if (headStickyView != null) {
            scrapHeadStickyView(recycler);
        }
    }

    /**
     * Mode 0 lays out nothing and leaves any existing tail view as it is.
     */
    public final void layoutTailSticky(RecyclerView.Recycler recycler, boolean noInvalidate) {
        if (this.stickyMode == 1) {
            layoutTailStickySingle(recycler, noInvalidate);
        } else if (this.stickyMode == 2) {
            layoutTailStickyGrouped(recycler, noInvalidate);
        }
    }

    /**
     * Mode 0 lays out nothing and leaves any existing head view as it is.
     */
    public final void layoutHeadSticky(RecyclerView.Recycler recycler, boolean noInvalidate) {
        if (this.stickyMode == 1) {
            layoutHeadStickySingle(recycler, noInvalidate);
        } else if (this.stickyMode == 2) {
            layoutHeadStickyGrouped(recycler, noInvalidate);
        }
    }

    /**
     * The head and tail are laid out before processStuckViews, so hiding uses the positions just
     * bound.
     */
    public final void updateStickyViews(RecyclerView.Recycler recycler, boolean noInvalidate) {
        layoutHeadSticky(recycler, noInvalidate);
        layoutTailSticky(recycler, noInvalidate);
        processStuckViews(recycler);
    }

    /**
     * Adapter swaps rebuild the entries through updateAdapter after the base class has handled the
     * change.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        updateAdapter(newAdapter);
    }

    /**
     * Attaching picks up an adapter that was set before this manager was attached.
     */
    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        updateAdapter(recyclerView.getAdapter());
    }

    /**
     * Pinned views are updated only when state.f() is false. In debug mode exceptions are
     * rethrown; otherwise they are logged and the layout pass ends without them.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
            if (!state.f()) {
                updateStickyViews(recycler, true);
            }
        } catch (Exception e) {
            if (DebugMode.isDebug()) {
                throw e;
            }
            MbcLogger.error("StickyLinearLayoutManager", e);
        }
    }

    /**
     * Pinned views are never removed by base-class recycling; only scrapStickyView removes them.
     */
    @Override
    public void removeAndRecycleViewAt(int index, RecyclerView.Recycler recycler) {
        View view = getChildAt(index);
        if (view != null) {
            // 避免悬挂view被卸载
            if (view != tailStickyView && view != headStickyView) {
                super.removeAndRecycleViewAt(index, recycler);
            }
        }
    }

    /**
     * Pinned views are updated only when content actually moved, with noInvalidate false, so an
     * unchanged view is kept.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (scrolled != 0) {
            updateStickyViews(recycler, false);
        }
        return scrolled;
    }

    /**
     * Same as scrollHorizontallyBy, for vertical scrolling.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (scrolled != 0) {
            updateStickyViews(recycler, false);
        }
        return scrolled;
    }
}
