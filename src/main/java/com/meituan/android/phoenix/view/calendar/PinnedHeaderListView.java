/*
 * A ListView that can draw the header of the topmost visible section as a floating view over its
 * rows, and that reports a downward drag starting at the very top through PullUpStateListener. It
 * registers itself as its own scroll listener, keeps any listener set by callers in a field, and
 * forwards both scroll callbacks to it. On each scroll it asks the SectionProvider adapter which
 * section is first visible, builds and lays out that section's header, computes an offset that
 * pushes it up as the next header arrives, and hides headers that have moved above the top.
 * dispatchDraw then paints the floating header shifted by that offset. SectionItemClickListener
 * turns flat click positions into a section index and a position within that section.
 */
package com.meituan.android.phoenix.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AbsListView.OnScrollListener scrollListener;
    /**
     * Adapter stored by setAdapter after the cast to SectionProvider; while it is null, pinning is
     * skipped.
     */
    public SectionProvider sectionAdapter;
    /**
     * Header view type of the currently pinned view; the cached headerView is reused only when the
     * new section has the same type.
     */
    public int pinnedSection;
    /**
     * Floating header painted over the rows, or null when nothing is pinned.
     */
    public View headerView;
    public boolean pinHeaders;
    /**
     * Section whose header was last laid out by getHeaderView.
     */
    public int headerPosition;
    public float touchDownY;
    /**
     * True from a down event at the top until the first qualifying move, an up or a cancel;
     * onPullUp can fire only while it holds.
     */
    public boolean tracking;
    public PullUpStateListener pullUpListener;
    /**
     * Vertical shift applied when drawing the floating header; reset to zero at the start of each
     * pinning pass.
     */
    public float headerOffset;

    public interface PullUpStateListener {
        void onPullUp(PinnedHeaderListView pinnedHeaderListView);
    }

    public PinnedHeaderListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7070551)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7070551);
            return;
        }
        this.pinnedSection = 0;
        this.pinHeaders = true;
        this.headerPosition = 0;
        this.tracking = true;
        // Calls super because this class's own setOnScrollListener only stores a caller listener;
        // this registers the list itself.
        super.setOnScrollListener(this);
    }

    public final void layoutHeaderView(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1417435)) {
            // Remeasures only when a layout was requested, so repeated calls on a settled header
            // do no work.
            if (view.isLayoutRequested()) {
                // Width is forced to the list's width (1073741824 is MeasureSpec.EXACTLY). Height
                // is exact when the layout params give a positive height, and otherwise
                // unspecified (0), so the view chooses its own height.
                int makeMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), 1073741824);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int makeMeasureSpec2 = (layoutParams == null || layoutParams.height <= 0) ? MeasureSpec.makeMeasureSpec(0, 0) : MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824);
                view.measure(makeMeasureSpec, makeMeasureSpec2);
                int measuredHeight = view.getMeasuredHeight();
                view.layout(0, 0, getWidth(), measuredHeight);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1417435);
    }

    public final View getHeaderView(int i, View view) {
        Object[] objArr = new Object[]{new Integer(i), view};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16018830)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16018830);
        }
        // Layout is needed unless the same section is requested again with an existing view. For
        // example, asking for section 2 right after section 2 with a view skips layout, while
        // asking for section 3 lays it out and records 3.
        boolean z = true;
        if (i == this.headerPosition && view != null) {
            z = false;
        }
        view = this.sectionAdapter.getSectionView(i, view, this);
        if (z) {
            layoutHeaderView(view);
            this.headerPosition = i;
        }
        return view;
    }

    public final boolean isFirstItemTop() {
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        // True only when a first child exists, adapter position 0 is the first visible one, and
        // that child's top is at or below the list's top edge.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6432906) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6432906)).booleanValue() : (getChildAt(0) == null || getFirstVisiblePosition() > 0 || getChildAt(0).getTop() < 0) ? false : true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = new Object[]{canvas};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11538041)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11538041);
            return;
        }
        super.dispatchDraw(canvas);
        // Drawn after the rows so it sits on top of them, and clipped to its measured height so it
        // covers only its own band.
        if (this.sectionAdapter != null && this.pinHeaders) {
            if (this.headerView != null) {
                int save = canvas.save();
                canvas.translate(0.0f, this.headerOffset);
                canvas.clipRect(0, 0, getWidth(), this.headerView.getMeasuredHeight());
                this.headerView.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11313956)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11313956)).booleanValue();
        }
        int action = motionEvent.getAction();
        // Action codes: 0 is down, 1 up, 2 move and 3 cancel.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Fires at most once per gesture, on a move more than 10 pixels below the down
                    // point while tracking. For example, a down at y=100 followed by a move at
                    // y=111 reports, while a move at y=110 does not.
                    boolean z = this.tracking && motionEvent.getY() - this.touchDownY > 10.0f;
                    if (z) {
                        if (this.pullUpListener != null) {
                            this.pullUpListener.onPullUp(this);
                        }
                        this.tracking = false;
                    }
                } else if (action == 3) {
                    this.tracking = false;
                }
            } else {
                this.tracking = false;
            }
        } else if (isFirstItemTop()) {
            this.tracking = true;
            this.touchDownY = motionEvent.getY();
        }
        // The event is always passed on, so pull detection never consumes touches.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Object[] objArr = new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7864526)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7864526);
            return;
        }
        // The caller's listener sees every scroll first, whether or not pinning runs.
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Pinning needs a non-empty adapter, pinning switched on, and a first visible row past the
        // list's own header views; otherwise the code below clears the floating header.
        if (this.sectionAdapter != null && this.sectionAdapter.getCount() != 0 && this.pinHeaders && firstVisibleItem >= getHeaderViewsCount()) {
            // Converts to an adapter position; for example, with 1 list header view and
            // firstVisibleItem 4, the adapter position is 3.
            int position = firstVisibleItem - getHeaderViewsCount();
            int section = this.sectionAdapter.getSectionForPosition(position);
            int viewType = this.sectionAdapter.getSectionHeaderViewType(section);
            // Offers the old view for reuse only when its type matches, so getSectionView can
            // recycle it without mixing layouts.
            this.headerView = getHeaderView(section, this.pinnedSection == viewType ? this.headerView : null);
            layoutHeaderView(this.headerView);
            this.pinnedSection = viewType;
            // Reset before the loop, so the offset stays zero unless a section header row comes
            // within the floating header's height.
            this.headerOffset = 0.0f;
            // Push the pinned header up as the next section header reaches it
            for (int i = position; i < position + visibleItemCount; i++) {
                if (this.sectionAdapter.isSectionHeader(i)) {
                    View childAt = getChildAt(i - position);
                    float top = childAt.getTop();
                    float headerHeight = this.headerView.getMeasuredHeight();
                    // Made visible first so that a header hidden on an earlier scroll shows again
                    // once it moves back down.
                    childAt.setVisibility(0);
                    // A header whose top lies inside the floating header's height pushes it up.
                    // For example, a floating header of height 40 and a row at top 25 with height
                    // 40 give an offset of -15. A header at or above the top is hidden (4 is
                    // View.INVISIBLE) while the floating copy stands in for it.
                    if (headerHeight >= top && top > 0.0f) {
                        this.headerOffset = top - childAt.getHeight();
                    } else if (top <= 0.0f) {
                        childAt.setVisibility(4);
                    }
                }
            }
            // Forces a redraw so dispatchDraw paints the header at the new offset.
            invalidate();
            return;
        }
        // Without pinning, the floating header is dropped and every visible row is made visible
        // again, undoing any hiding from earlier passes.
        this.headerView = null;
        this.headerOffset = 0.0f;
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            View childAt = getChildAt(i - firstVisibleItem);
            if (childAt != null) {
                childAt.setVisibility(0);
            }
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // Only stores the caller's listener, so the list stays registered as its own scroll
        // listener and forwards both callbacks.
        this.scrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        Object[] objArr = new Object[]{absListView, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5159454)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5159454);
        } else if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(absListView, i);
        }
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        Object[] objArr = new Object[]{listAdapter};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9995502)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9995502);
            return;
        }
        // A non-null adapter that does not implement SectionProvider fails here with
        // ClassCastException. The field is set before super.setAdapter so pinning already sees the
        // new adapter.
        this.sectionAdapter = (SectionProvider) listAdapter;
        super.setAdapter(listAdapter);
    }

    public void setOnItemClickListener(SectionItemClickListener sectionItemClickListener) {
        Object[] objArr = new Object[]{sectionItemClickListener};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 25947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 25947);
        } else {
            super.setOnItemClickListener(sectionItemClickListener);
        }
    }

    public void setPinHeaders(boolean z) {
        this.pinHeaders = z;
    }

    public void setPullUpStateListener(PullUpStateListener pullUpStateListener) {
        this.pullUpListener = pullUpStateListener;
    }

    /**
     * Click listener that maps a flat list position to section coordinates and calls one of its
     * two abstract callbacks.
     */
    public abstract static class SectionItemClickListener implements AdapterView.OnItemClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            Object[] objArr = new Object[]{adapterView, view, new Integer(i), new Long(j)};
            ChangeQuickRedirect changeQuickRedirect = SectionItemClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5697521)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5697521);
                return;
            }
            SectionedListAdapter wrappedAdapter;
            int headerCount = 0;
            // An exact-class check: when header or footer views are present, ListView wraps the
            // adapter in HeaderViewListAdapter, so the sectioned adapter and the header count are
            // taken from that wrapper.
            if (adapterView.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                wrappedAdapter = (SectionedListAdapter) ((HeaderViewListAdapter) adapterView.getAdapter()).getWrappedAdapter();
                headerCount = ((HeaderViewListAdapter) adapterView.getAdapter()).getHeadersCount();
            } else {
                wrappedAdapter = (SectionedListAdapter) adapterView.getAdapter();
            }
            // Clicks on the list's own header views become negative and are ignored. For example,
            // with 2 header views, a click at 5 maps to adapter position 3.
            i -= headerCount;
            if (i < 0) {
                return;
            }
            int section = wrappedAdapter.getSectionForPosition(i);
            int positionInSection = wrappedAdapter.getPositionInSectionForPosition(i);
            // -1 means the click landed on a section header
            if (positionInSection == -1) {
                onSectionClick(adapterView, view, section, j);
            } else {
                onItemClick(adapterView, view, section, positionInSection, j);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
