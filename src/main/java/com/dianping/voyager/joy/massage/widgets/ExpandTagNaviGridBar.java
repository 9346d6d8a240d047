/*
 * Shows a list of NaviTagItem entries as a fixed-column GridLayout of tappable tags, with single
 * selection and an ExpandView toggle that can fold the grid down to a set number of rows. Items
 * enter through setNaviDatas into the inner adapter, and each notifyDataSetChanged reaches the
 * registered DataSetObserver, which clears the grid and builds fresh children through
 * createItemView. Two global layout listeners drive sizing: a width change recomputes the column
 * width and rebuilds, and once initGridLayout has run, a grid height change recomputes the
 * negative bottom margin that hides rows past the collapsed count. Taps update both the views'
 * selected state and the items' own flags, then report to the CategorySelectListener.
 */
package com.dianping.voyager.joy.massage.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.pioneer.utils.statistics.StatisticsHelper;
import com.dianping.util.DpUtils;
import com.dianping.voyager.ColorRes;
import com.dianping.voyager.DimenRes;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.joy.massage.model.NaviTagItem;
import com.dianping.voyager.widgets.ExpandView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Vertical container that holds the grid first and the expand toggle under it, and listens to that
 * toggle to track the expanded state.
 */
public class ExpandTagNaviGridBar extends LinearLayout implements ExpandView.OnExpandListener {
    public static ChangeQuickRedirect changeQuickRedirect; 

    /**
     * Supplies one tag view per NaviTagItem and keeps the single-selection state; it is driven by
     * the outer bar, which adds every view it creates straight into the GridLayout.
     */
    public class NaviTagGridAdapter extends BaseAdapter implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * View of the currently selected tag, kept so the next tap can clear its selected look
         * without a rebuild.
         */
        public View selectedView;
        /**
         * When true, available items that are not selected are drawn disabled, so only the current
         * choice stays enabled.
         */
        public boolean uneditable;
        /**
         * Position of the selected item, or -1 when none is known; it is set both by rendering a
         * selected item and by a tap.
         */
        public int selectedIndex;
        /**
         * Column count used for width, margin and row maths; setColumnCount2 replaces values of
         * zero or below with 4.
         */
        public int columnCount;
        public ColorStateList highlightColors;
        public ColorStateList grayColors;
        public List<NaviTagItem> items;
        public LayoutInflater inflater;
        public TextView selectedTextView;

        public NaviTagGridAdapter() {
            Object[] objArr = {ExpandTagNaviGridBar.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports support for this method, accessDispatch runs instead and the
            // body below is skipped; the same guard opens most methods in this document.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 541513)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 541513);
                return;
            }
            this.selectedIndex = -1;
            this.columnCount = 4;
            this.uneditable = false;
            // Inflater from the application context, used for every tag view built below.
            this.inflater = (LayoutInflater) ExpandTagNaviGridBar.this.getContext().getApplicationContext().getSystemService("layout_inflater");
            // Starts with no selection, so the first tap reports a previous index of -1.
            resetSelection();
            this.highlightColors = ExpandTagNaviGridBar.this.getResources().getColorStateList(ColorRes.vy_theme_color_to_black3);
            this.grayColors = ExpandTagNaviGridBar.this.getResources().getColorStateList(ColorRes.vy_joy_grid_navi_gray_color);
        }

        public void updateColumnWidth() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4130138)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4130138);
            } else if (getColumnCount() > 0) {
                // Splits the bar's width across the columns after removing the gaps between them;
                // for example a width of 1000 px, 4 columns and a 30 px spacing give (1000 - 90) /
                // 4 = 227.
                int width = (ExpandTagNaviGridBar.this.getWidth() - (ExpandTagNaviGridBar.this.columnSpacing * (getColumnCount() - 1))) / getColumnCount();
                // Before the first layout the width is 0, which gives a negative result; the check
                // keeps the previous itemWidth in that case.
                if (width > 0) {
                    ExpandTagNaviGridBar.this.itemWidth = width;
                }
            }
        }

        public View createItemView(int i, View view, GridLayout gridLayout) {
            TextView textView;
            TextView textView2;
            Object[] objArr = {Integer.valueOf(i), view, gridLayout};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12338376)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12338376);
            }
            // A new view gets the current itemWidth and itemHeight, so a width change only takes
            // effect on views built after it, which is why width changes trigger a full rebuild.
            if (view == null) {
                view = this.inflater.inflate(LayoutRes2.vy_massage_select_time_item, ExpandTagNaviGridBar.this.gridView, false);
                textView = (TextView) view.findViewById(IdRes.category);
                textView2 = (TextView) view.findViewById(IdRes.categorydes);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                // Gravity 17 is Gravity.CENTER, which centres the tag in its cell.
                layoutParams.setGravity(17);
                layoutParams.width = ExpandTagNaviGridBar.this.itemWidth;
                layoutParams.height = ExpandTagNaviGridBar.this.itemHeight;
                view.setPadding(ExpandTagNaviGridBar.this.itemPadding, ExpandTagNaviGridBar.this.itemPadding, ExpandTagNaviGridBar.this.itemPadding, ExpandTagNaviGridBar.this.itemPadding);
                view.setLayoutParams(layoutParams);
                // The two text views are cached under keyed tags, so the reuse branch and onClick
                // can find them without a lookup.
                view.setTag(IdRes.category, textView);
                view.setTag(IdRes.categorydes, textView2);
            } else {
                textView = (TextView) view.getTag(IdRes.category);
                textView2 = (TextView) view.getTag(IdRes.categorydes);
            }
            GridLayout.LayoutParams layoutParams2 = (GridLayout.LayoutParams) view.getLayoutParams();
            // Only the gaps before a cell get margins; with 4 columns, position 0 gets none,
            // position 2 gets only a left margin, position 4 starts a row and gets only a top
            // margin, and position 5 gets both.
            if (i != 0) {
                if (i % getColumnCount() == 0) {
                    layoutParams2.topMargin = ExpandTagNaviGridBar.this.rowSpacing;
                } else if (i < getColumnCount()) {
                    layoutParams2.leftMargin = ExpandTagNaviGridBar.this.columnSpacing;
                } else {
                    layoutParams2.topMargin = ExpandTagNaviGridBar.this.rowSpacing;
                    layoutParams2.leftMargin = ExpandTagNaviGridBar.this.columnSpacing;
                }
            }
            // Position i is assumed to be inside the item list here, since getItem returns null
            // for positions out of range.
            NaviTagItem naviTagItem = (NaviTagItem) getItem(i);
            naviTagItem.getTitle();
            textView.setText(naviTagItem.getTitle());
            // The description line is shown only when the item has text for it, and its colour
            // follows the item's highlighted flag.
            if (textView2 != null) {
                if (!TextUtils.isEmpty(naviTagItem.getDescription())) {
                    textView2.setText(naviTagItem.getDescription());
                    textView2.setVisibility(0);
                    if (naviTagItem.isHighlighted()) {
                        textView2.setTextColor(this.highlightColors);
                    } else {
                        textView2.setTextColor(this.grayColors);
                    }
                } else {
                    textView2.setVisibility(8);
                }
            }
            // An unavailable item is disabled and unselected whatever its own selected flag says,
            // and a disabled view does not deliver clicks.
            if (!naviTagItem.isAvailable()) {
                view.setEnabled(false);
                view.setSelected(false);
                textView.setSelected(false);
                textView.setEnabled(false);
                textView2.setSelected(false);
                textView2.setEnabled(false);
            } else {
                // Recording the selected item's index and view here lets onClick clear this view
                // when another tag is tapped.
                if (naviTagItem.isSelected()) {
                    view.setSelected(true);
                    view.setEnabled(true);
                    textView.setSelected(true);
                    this.selectedIndex = i;
                    this.selectedView = view;
                    textView.setEnabled(true);
                    textView2.setSelected(true);
                    textView2.setEnabled(true);
                } else {
                    view.setSelected(false);
                    textView.setSelected(false);
                    textView2.setSelected(false);
                    // In uneditable mode other available items are disabled, while the selected
                    // one above stays enabled.
                    if (this.uneditable) {
                        view.setEnabled(false);
                        textView.setEnabled(false);
                        textView2.setEnabled(false);
                    } else {
                        view.setEnabled(true);
                        textView.setEnabled(true);
                        textView2.setEnabled(true);
                    }
                }
            }
            // The plain tag holds the position, which onClick reads back; the keyed tags set above
            // are stored separately and are not replaced.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(this);
            return view;
        }

        public int getColumnCount() {
            return this.columnCount;
        }

        /**
         * Counts the rows needed for i items by rounding up; 10 items in 4 columns give 10 / 4 + 1
         * = 3 rows, while 8 items give exactly 2.
         */
        public int getRowCount(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10256473) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10256473)).intValue() : i % getColumnCount() == 0 ? i / getColumnCount() : (i / getColumnCount()) + 1;
        }

        /**
         * Clears only the adapter's record of the selection; the items' own selected flags are
         * left as they are and are read again when views are rebuilt.
         */
        public final void resetSelection() {
            this.selectedView = null;
            this.selectedTextView = null;
            this.selectedIndex = -1;
        }

        /**
         * A null list counts as empty, so the grid is left with no children.
         */
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6586328)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6586328)).intValue();
            }
            List<NaviTagItem> list = this.items;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        public Object getItem(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12485583)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12485583);
            }
            List<NaviTagItem> list = this.items;
            // Negative or too large positions and a null list all yield null instead of throwing.
            if (list == null || list.size() <= i || i < 0) {
                return null;
            }
            return this.items.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13928712)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13928712);
            } else if (viewGroup instanceof GridLayout) {
                return createItemView(i, view, (GridLayout) viewGroup);
            } else {
                return null;
            }
        }

        /**
         * Changes the column count; the selection is reset and the width recomputed before
         * notifying, so the rebuild that follows uses the new width and picks up selected items
         * again.
         */
        public void setColumnCount2(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 172245)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 172245);
                return;
            }
            // A zero or negative count falls back to the default of 4 columns.
            if (i <= 0) {
                i = 4;
            }
            this.columnCount = i;
            resetSelection();
            updateColumnWidth();
            notifyDataSetChanged();
        }

        public void setItems(List<NaviTagItem> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9367016)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9367016);
                return;
            }
            // The list is kept as given, and onClick later writes selection flags into these same
            // NaviTagItem objects.
            this.items = list;
            resetSelection();
            notifyDataSetChanged();
        }

        public void setUneditable2(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 509043)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 509043);
                return;
            }
            // Takes effect through the rebuild that notifyDataSetChanged triggers.
            this.uneditable = z;
            notifyDataSetChanged();
        }

        public void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 195881)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 195881);
                return;
            }
            // Keeps the old index so the listener can receive both the new and the previous
            // position.
            int i = this.selectedIndex;
            this.selectedIndex = ((Integer) view.getTag()).intValue();
            View view2 = this.selectedView;
            NaviTagItem naviTagItem = (NaviTagItem) getItem(this.selectedIndex);
            // Clears the selected look of the previously selected view through its cached text
            // views, if one was recorded.
            if (view2 != null) {
                TextView textView = (TextView) view2.getTag(IdRes.category);
                TextView textView2 = (TextView) view2.getTag(IdRes.categorydes);
                view2.setSelected(false);
                if (textView != null) {
                    textView.setSelected(false);
                }
                if (textView2 != null) {
                    textView2.setSelected(false);
                }
            }
            this.selectedView = view;
            TextView textView3 = (TextView) view.getTag(IdRes.category);
            TextView textView4 = (TextView) view.getTag(IdRes.categorydes);
            this.selectedView.setSelected(true);
            if (textView3 != null) {
                textView3.setSelected(true);
            }
            if (textView4 != null) {
                textView4.setSelected(true);
            }
            // Mirrors the tap in the data, so a later rebuild draws the same selection.
            naviTagItem.setSelected(true);
            NaviTagItem naviTagItem2 = (NaviTagItem) getItem(i);
            // The identity check keeps a repeat tap on the same tag from clearing the flag just
            // set.
            if (naviTagItem2 != null && naviTagItem2 != naviTagItem) {
                naviTagItem2.setSelected(false);
            }
            // For example, tapping position 5 while position 2 is selected reports (5, 2, item at
            // 5); a first tap reports a previous index of -1.
            if (ExpandTagNaviGridBar.this.categoryListener != null) {
                ExpandTagNaviGridBar.this.categoryListener.onCategorySelected(this.selectedIndex, i, naviTagItem);
            }
        }
    }

    /**
     * Receives the grid-ready state and the new expanded state each time the toggle changes.
     */
    public interface ExpandClickListener {
        void onExpandToggle(boolean gridReady, boolean expanded);
    }

    /**
     * Receives the new position, the previous position (-1 when none) and the tapped item.
     */
    public interface CategorySelectListener {
        void onCategorySelected(int selectedIndex, int lastSelectedIndex, NaviTagItem item);
    }

    /**
     * Negative bottom margin given to the grid while collapsed, so rows past collapsedRowCount sit
     * under the toggle; 0 when nothing is hidden.
     */
    public int bottomOffset;
    /**
     * Number of rows left visible while collapsed, 3 by default.
     */
    public int collapsedRowCount;
    /**
     * When false, expanding hides the toggle, so the grid cannot be folded again.
     */
    public boolean collapsible;
    public boolean expanded;
    public int itemHeight;
    public CategorySelectListener categoryListener;
    public int itemWidth;
    public LinearLayout.LayoutParams gridLayoutParams;
    public GridLayout gridView;
    public int rowSpacing;
    public int columnSpacing;
    public ExpandView expandView;
    public NaviTagGridAdapter gridAdapter;
    /**
     * Set by initGridLayout; updateExpandOffset does nothing until it is true.
     */
    public boolean gridReady;
    public int itemPadding;
    /**
     * Width seen at the last layout pass; starting at -1 makes the first pass always recompute
     * column widths.
     */
    public int lastWidth;
    public ColorStateList tagColors;
    public ExpandClickListener expandClickListener;
    public float textSize;
    public DataSetObserver dataObserver;

    /**
     * Delegates to the two-argument constructor, where all setup happens.
     */
    public ExpandTagNaviGridBar(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 299404)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 299404);
        }
    }

    /**
     * Stores the expanded state and refreshes the toggle; the first call also shows the toggle
     * unless it must stay hidden, and then builds the grid through initGridLayout.
     */
    private void setExpandValue(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8151212)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8151212);
            return;
        }
        this.expanded = z;
        this.expandView.updateState(this.expanded, !this.gridReady);
        if (this.expanded && !this.collapsible) {
            this.expandView.setVisibility(8);
        } else if (!this.gridReady) {
            this.expandView.setVisibility(0);
        }
        if (!this.gridReady) {
            initGridLayout();
        }
    }

    /**
     * Rebuilds the grid from scratch: all children are removed, the grid's column and row counts
     * are set from the adapter, and one freshly created view is added per item, so any old view
     * references are dropped.
     */
    private void setGirdAdapter(NaviTagGridAdapter naviTagGridAdapter) {
        Object[] objArr = {naviTagGridAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2202298)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2202298);
        } else if (this.gridView != null) {
            this.gridView.removeAllViews();
            if (naviTagGridAdapter != null && naviTagGridAdapter.getCount() > 0) {
                this.gridView.setColumnCount(naviTagGridAdapter.getColumnCount());
                this.gridView.setRowCount(naviTagGridAdapter.getRowCount(naviTagGridAdapter.getCount()));
                for (int i = 0; i < naviTagGridAdapter.getCount(); i++) {
                    View itemView = naviTagGridAdapter.createItemView(i, null, this.gridView);
                    this.gridView.addView(itemView, itemView.getLayoutParams());
                }
            }
        }
    }

    /**
     * Called by the toggle; the listener is told before the state is stored, and a non-collapsible
     * bar hides the toggle once expanded.
     */
    @Override // com.dianping.voyager.widgets.ExpandView.OnExpandListener
    public void onExpandChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6540149)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6540149);
            return;
        }
        if (this.expandClickListener != null) {
            this.expandClickListener.onExpandToggle(this.gridReady, z);
        }
        if (z && !this.collapsible) {
            this.expandView.setVisibility(8);
        }
        this.expanded = z;
        // Builds a statistics event for the toggle click with this element id, the click event
        // type and the channel.
        StatisticsHelper.create(null).elementId("spaorder_ordermoretime").eventType("click").channel("play");
    }

    /**
     * Computes how far to pull the grid's bottom up so only collapsedRowCount rows show, and
     * whether the toggle is needed at all.
     */
    public final void updateExpandOffset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12649361)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12649361);
        } else if (this.gridReady && this.gridView.getChildCount() > 0) {
            this.bottomOffset = 0;
            int totalRows = this.gridAdapter.getRowCount(this.gridAdapter.getCount());
            int height = this.gridView.getHeight();
            // The row height is taken from the measured grid height; for example a height of 300,
            // 5 rows and a spacing of 6 give (300 - 24) / 5 = 55, plus 6 is 61, times -(5 - 3) is
            // -122, plus 6 gives an offset of -116.
            if (height > 0) {
                // Negative bottom margin that hides the rows beyond the collapsed row count
                int offset = (((height - ((this.gridView.getRowCount() - 1) * this.rowSpacing)) / this.gridView.getRowCount()) + this.rowSpacing) * (-1) * (totalRows - this.collapsedRowCount) + this.rowSpacing;
                // A single row never needs hiding, so its offset is forced to 0.
                if (totalRows == 1) {
                    offset = 0;
                }
                this.bottomOffset = offset;
                // An offset of 0 or above means every row fits within collapsedRowCount, as with 3
                // rows, where the sum is just the spacing; the toggle is then hidden.
                if ((offset >= 0) || (!this.collapsible && this.expanded)) {
                    this.expandView.setVisibility(8);
                } else {
                    this.expandView.setVisibility(0);
                }
                // While collapsed, the negative margin is applied and the toggle is given the grid
                // with its visible height, the full height plus the negative offset.
                if (!this.expanded) {
                    this.gridLayoutParams.bottomMargin = this.bottomOffset;
                    requestLayout();
                    this.expandView.setContent(this.gridView, this.gridView.getHeight() + this.bottomOffset);
                } else if (!this.collapsible) {
                    this.expandView.setVisibility(8);
                }
            }
        }
    }

    /**
     * Marks the grid ready, then watches its height; setting the same column count again resets
     * selection, recomputes width and rebuilds the children.
     */
    public final void initGridLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8074885)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8074885);
            return;
        }
        this.gridReady = true;
        this.gridView.removeAllViews();
        // Keys on height changes only, so layout passes that leave the height unchanged, or keep
        // it at 0, do not recompute the offset.
        this.gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int lastHeight = 0;

            public void onGlobalLayout() {
                if (this.lastHeight != ExpandTagNaviGridBar.this.gridView.getHeight()) {
                    this.lastHeight = ExpandTagNaviGridBar.this.gridView.getHeight();
                    ExpandTagNaviGridBar.this.updateExpandOffset();
                }
            }
        });
        this.gridAdapter.setColumnCount2(this.gridAdapter.getColumnCount());
    }

    /**
     * Builds the vertical layout with the grid first and the toggle under it, loads the size and
     * colour values, and creates the adapter; dataObserver must already exist when it is
     * registered at the end.
     */
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11531294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11531294);
            return;
        }
        setOrientation(1);
        setHorizontalScrollBarEnabled(false);
        this.gridView = new GridLayout(getContext());
        // Starts at the default 4 columns, matching the adapter's initial count.
        this.gridView.setColumnCount(4);
        this.gridLayoutParams = generateDefaultLayoutParams();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the grid spans the width and takes its
        // own height.
        this.gridLayoutParams.width = -1;
        this.gridLayoutParams.height = -2;
        this.gridLayoutParams.gravity = 17;
        addView(this.gridView, this.gridLayoutParams);
        if (this.expandView == null) {
            this.expandView = (ExpandView) LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_expand_view, (ViewGroup) this, false);
        }
        // The toggle starts hidden and is only shown once an offset shows that rows are cut off.
        this.expandView.setVisibility(8);
        this.expandView.setOnExpandListener(this);
        this.expandView.setTextColor(getResources().getColor(ColorRes.vy_bath_theme_color));
        addView(this.expandView);
        this.expandView.updateState(this.expanded, true);
        // itemWidth stays 0 until the first layout gives the bar a width and updateColumnWidth
        // runs.
        this.itemWidth = 0;
        this.itemHeight = DpUtils.dp2px(getContext(), 32.0f);
        this.rowSpacing = DpUtils.dp2px(getContext(), 3.0f);
        this.columnSpacing = DpUtils.dp2px(getContext(), 10.0f);
        this.tagColors = getResources().getColorStateList(ColorRes.vy_joy_tag_color);
        this.textSize = getResources().getDimension(DimenRes.vy_text_size_14);
        this.itemPadding = DpUtils.dp2px(getContext(), 6.0f);
        this.gridAdapter = new NaviTagGridAdapter();
        this.gridAdapter.registerDataSetObserver(this.dataObserver);
    }

    /**
     * Ignores zero and negative counts; positive ones update both the grid and the adapter, whose
     * setter triggers the rebuild.
     */
    public void setColumnNum(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12396798)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12396798);
        } else if (i > 0) {
            this.gridView.removeAllViews();
            this.gridView.setColumnCount(i);
            this.gridAdapter.setColumnCount2(i);
        }
    }

    /**
     * The fields are set before initViews because it reads expanded and registers dataObserver,
     * and registering a null observer throws.
     */
    public ExpandTagNaviGridBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15988136)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15988136);
            return;
        }
        // -1 never equals a real width, so the first layout pass always sizes the columns.
        this.lastWidth = -1;
        this.gridReady = false;
        this.expanded = false;
        this.collapsible = true;
        this.collapsedRowCount = 3;
        this.bottomOffset = 0;
        this.dataObserver = new DataSetObserver() {
            public void onChanged() {
                ExpandTagNaviGridBar.this.setGirdAdapter(ExpandTagNaviGridBar.this.gridAdapter);
            }
        };
        initViews();
        // Recomputes column width and rebuilds the tags whenever the bar's width changes, since
        // existing views keep the width they were created with.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (ExpandTagNaviGridBar.this.lastWidth != ExpandTagNaviGridBar.this.getWidth()) {
                    ExpandTagNaviGridBar.this.gridAdapter.updateColumnWidth();
                    ExpandTagNaviGridBar.this.gridAdapter.notifyDataSetChanged();
                    ExpandTagNaviGridBar.this.lastWidth = ExpandTagNaviGridBar.this.getWidth();
                }
            }
        });
    }

    /**
     * Hands the list to the adapter, which resets the selection and triggers a full grid rebuild.
     */
    public void setNaviDatas(List<NaviTagItem> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12890787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12890787);
        } else {
            this.gridAdapter.setItems(list);
        }
    }

    public void setOnCategorySelectChangeListener(CategorySelectListener categorySelectListener) {
        this.categoryListener = categorySelectListener;
    }

    public void setOnExpandViewClickListener(ExpandClickListener expandClickListener2) {
        this.expandClickListener = expandClickListener2;
    }

    /**
     * Forwarded to the adapter, which redraws every tag with the new enabled state.
     */
    public void setUneditable(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4493292)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4493292);
        } else {
            this.gridAdapter.setUneditable2(z);
        }
    }
}
