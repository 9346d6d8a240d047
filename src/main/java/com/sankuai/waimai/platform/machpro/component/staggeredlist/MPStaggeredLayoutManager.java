/*
 * Records each laid-out item's height plus a section gap so the staggered grid can report a
 * vertical scroll offset, and tells a listener when a jump to a position has been laid out. As
 * children are laid out, their heights go into itemHeights, with a gap offset chosen from the
 * adapter's item type and the neighbouring sections. computeVerticalScrollOffset then adds up
 * those heights for the positions before the first visible one. The scroll-to-position overrides
 * set pendingScrollToPosition, and onLayoutCompleted clears it and notifies scrollListener.
 */
package com.sankuai.waimai.platform.machpro.component.staggeredlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.util.NumberUtils;

public class MPStaggeredLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Supplies the adapter and RecyclerView that are queried each time a child is laid out.
     */
    public MPStaggeredListComponent listComponent;
    /**
     * Maps adapter position to laid-out height plus gap; positions never recorded read as 0.
     */
    public SparseIntArray itemHeights;
    public boolean pendingScrollToPosition;
    /**
     * Gap used for type 20002 items that do not start a section.
     */
    public int fallbackOffset;
    public StaggeredSmoothScroller smoothScroller;

    public StaggeredSmoothScroller.ScrollCompleteListener scrollListener;

    public MPStaggeredLayoutManager(int spanCount, int orientation, MPStaggeredListComponent listComponent) {
        super(spanCount, orientation);
        this.itemHeights = new SparseIntArray();
        this.listComponent = listComponent;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) return 0;

        // 获取第一个可见item的position
        int firstVisibleItemPosition = findFirstVisibleItemPosition();
        View firstVisibleItem = findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItem == null) return 0;

        // 计算第一个可见item的顶部偏移量
        int offset = -(int) firstVisibleItem.getY();

        // 加上第一个可见item之前所有item的总高度
        for (int i = 0; i < firstVisibleItemPosition; i++) {
            offset += itemHeights.get(i);
        }

        return offset;
    }

    public int findFirstVisibleItemPosition() {
        int[] firstVisibleItemPositions = new int[P()];
        C(firstVisibleItemPositions);

        // 网格布局中，可能存在交错不对齐，需要找到当前可见item中最小的position
        int firstVisibleItemPosition = Integer.MAX_VALUE;
        for (int pos : firstVisibleItemPositions) {
            if (pos < firstVisibleItemPosition) {
                firstVisibleItemPosition = pos;
            }
        }
        return firstVisibleItemPosition;
    }

    public int findLastVisibleItemPosition() {
        int[] lastVisibleItemPositions = new int[P()];
        F(lastVisibleItemPositions);

        // 网格布局中，可能存在交错不对齐，需要找到当前可见item中最大的position
        int lastVisibleItemPosition = -1;
        for (int pos : lastVisibleItemPositions) {
            if (pos > lastVisibleItemPosition) {
                lastVisibleItemPosition = pos;
            }
        }
        return lastVisibleItemPosition;
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);

        // Only children whose lp.f() returns 0 get a height recorded; the others keep any earlier
        // entry.
        if (!(child.getLayoutParams() instanceof StaggeredGridLayoutManager.c)) return;
        StaggeredGridLayoutManager.c lp = (StaggeredGridLayoutManager.c) child.getLayoutParams();
        if (lp.f() != 0) return;

        // 计算item的类型、所属section及其间距，记录item占用的高度
        MPStaggeredListComponent.StaggeredAdapter section = listComponent.getStaggeredAdapter();
        // The adapter position is mapped to sectionIndex, which then selects the type,
        // indexInSection and the top and bottom gaps.
        int position = listComponent.getRecyclerView().getChildAdapterPosition(child);
        int sectionIndex = section.getItemIndex(position);
        int type = section.getItemType(sectionIndex);
        int indexInSection = section.getSectionIndex(sectionIndex);
        MachMap map = section.getItemGap(sectionIndex);
        int gapTop = (int) NumberUtils.parseNumber(map.get("top"));
        int gapBottom = (int) NumberUtils.parseNumber(map.get("bottom"));

        // Types other than the three cases below add no gap.
        int offset = 0;
        switch (type) {
            case 20001:
                // Type 20001 adds the bottom gap only when a previous section exists and is not
                // flush at the bottom.
                if (indexInSection > 0 && !section.getSection(indexInSection - 1).isFlushBottom()) {
                    offset = gapBottom;
                }
                break;
            case 20002:
                // For a type 20002 section start, both gaps count when the previous section is not
                // flush bottom and this one is not flush top, so top 8 and bottom 12 give 20;
                // otherwise only the top gap counts.
                if (section.isSectionStart(sectionIndex)) {
                    if (indexInSection > 0
                        && !section.getSection(indexInSection - 1).isFlushBottom()
                        && !section.getSection(indexInSection).isFlushTop()) {
                        offset = gapTop + gapBottom;
                    } else {
                        offset = gapTop;
                    }
                } else {
                    offset = fallbackOffset;
                }
                 break;
            case 20003:
                offset = gapBottom;
                break;
        }

        // For example, a 200px child with a gap of 12 stores 212.
        itemHeights.put(getPosition(child), child.getHeight() + offset);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (pendingScrollToPosition) {
            // The flag is cleared before the callback, so the listener fires once, on the first
            // completed layout after a jump.
            pendingScrollToPosition = false;
            if (scrollListener != null) {
                scrollListener.onScrollCompleted();
            }
        }
    }

    public void smoothScrollWithOffset(Context context, int position, int offset) {
        // The scroller is built once and receives whichever listener is set at that moment.
        if (smoothScroller == null) {
            smoothScroller = new StaggeredSmoothScroller(context, scrollListener);
        }
        smoothScroller.setOffset(offset);
        smoothScroller.p(position);
        smoothScroller.D();

        startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {
        // 标记待处理的定位，布局完成后通知监听者
        pendingScrollToPosition = true;
        // 调用父类方法进行实际的滚动操作
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // 标记待处理的定位，布局完成后通知监听者
        pendingScrollToPosition = true;
        // 调用父类方法进行实际的滚动操作
        super.scrollToPositionWithOffset(position, offset);
    }

    public int getItemHeight(int position) {
        return itemHeights.get(position);
    }

    public void setScrollListener(StaggeredSmoothScroller.ScrollCompleteListener listener) {
        this.scrollListener = listener;
    }

    public void setFallbackOffset(int offset) {
        this.fallbackOffset = offset;
    }
}
