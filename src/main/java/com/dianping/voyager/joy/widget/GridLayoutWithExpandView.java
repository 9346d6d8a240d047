/*
 * Lays out an adapter's items as a grid inside an expandable container, building one horizontal
 * row of equal-width cells per page. setAdapter must run first. It derives the row count and cell
 * width from the adapter, from the view's measured width (or the screen width) and from margins
 * and padding, and it hands the base layout one placeholder per row. getPageView then builds each
 * row on demand from that shared state. The registered data observer calls setAdapter again, so a
 * data change recomputes everything.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dianping.util.DpUtils;
import com.dianping.voyager.StyleableAttrs;
import com.dianping.voyager.joy.widget.adapter.DataObserver;
import com.dianping.voyager.joy.widget.adapter.SecondLevelAdapter;
import com.dianping.voyager.widgets.ExpandableLayout;

public class GridLayoutWithExpandView extends ExpandableLayout {
    /**
     * Number of rows: the item count divided by the column count, rounded up. It is set only in
     * setAdapter.
     */
    public int pageCount;
    public int columnSpace;
    /**
     * Fixed cell height from the gridItemHeight attribute; zero means cells without layout params
     * wrap their content.
     */
    public int itemHeight;
    /**
     * Cell width in pixels shared by every cell, derived in setAdapter and read by getPageView.
     */
    public int itemWidth;
    public SecondLevelAdapter adapter;
    public DataObserver dataObserver;
    public int rowSpace;

    @Override
    public void onRefresh() {

    }

    public GridLayoutWithExpandView(Context context) {
        this(context, null);
    }

    public GridLayoutWithExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayoutWithExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // rebuild the grid whenever the adapter reports a data change
        dataObserver = new DataObserver() {
            @Override
            public void onDataChanged() {
                setAdapter(adapter);
            }
        };
        // Reads pixel sizes from the GridLayoutWithExpandView styleable, each defaulting to 0 when
        // unset; the int cast drops fractional pixels.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.GridLayoutWithExpandView, 0, 0);
        try {
            //each row height
            itemHeight = (int) a.getDimension(StyleableAttrs.GridLayoutWithExpandView_gridItemHeight, 0);
            //row spaces
            rowSpace = (int) a.getDimension(StyleableAttrs.GridLayoutWithExpandView_rowsSpace, 0);
            //column spaces
            columnSpace = (int) a.getDimension(StyleableAttrs.GridLayoutWithExpandView_columnsSpace, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            a.recycle();
        }
    }

    public SecondLevelAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getPageView(final int pageIndex, Object datum, ViewGroup parent) {
        if (adapter != null) {
            LinearLayout pageLayout = new LinearLayout(getContext());
            pageLayout.setOrientation(LinearLayout.HORIZONTAL);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Each page is one row, and page p starts at item p * columns. With 7 items and 3
            // columns, page 2 starts at offset 6 and the min gives count 1, so the last row holds
            // one cell.
            int offset = pageIndex * adapter.getColumnCount();
            int count = Math.min(adapter.getColumnCount(), adapter.getCount() - offset);
            for (int i = 0; i < count; i++) {
                final View itemView = this.adapter.createView(i + offset, pageLayout);

                // Null views and views already attached to a parent are skipped, since addView
                // would throw for a parented child; the remaining cells in the row shift left.
                if (itemView != null && itemView.getParent() == null) {
                    this.adapter.bindView(i + offset, itemView);
                    LinearLayout.LayoutParams itemLP;
                    // Existing params keep their height but take the computed width; otherwise
                    // height comes from itemHeight, or wraps content when that is 0.
                    if (itemView.getLayoutParams() != null) {
                        itemLP = new LinearLayout.LayoutParams(itemView.getLayoutParams());
                        itemLP.width = itemWidth;
                    } else {
                        itemLP = new LinearLayout.LayoutParams(itemWidth, itemHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : itemHeight);
                    }
                    // Every cell gets rowSpace above it and columnSpace to its right; the last
                    // column's right margin is cleared below.
                    itemLP.topMargin = rowSpace;
                    itemLP.bottomMargin = 0;
                    itemLP.leftMargin = 0;
                    itemLP.rightMargin = columnSpace;
                    //if the column is the end of page
                    if (i == adapter.getColumnCount() - 1) {
                        itemLP.rightMargin = 0;
                    }
                    //if the view is the end of layout
                    if (pageIndex == pageCount - 1 && pageCount <= collapsedRowCount) {
                        // Bottom spacing goes only on the last row, and only when the whole grid
                        // fits within collapsedRowCount, e.g. 2 rows with collapsedRowCount 2.
                        itemLP.bottomMargin = rowSpace;
                    }
                    pageLayout.addView(itemView, itemLP);
                }
            }
            return pageLayout;
        }
        return null;
    }

    @Override
    public String getExpandText(int currentPage) {
        // Falls back to a fixed default label when there is no adapter or it returns null or empty
        // text.
        return adapter != null && !TextUtils.isEmpty(adapter.getExpandText())
                ? adapter.getExpandText()
                : "查看更多";
    }

    @Override
    public String getCollapseText() {
        return adapter != null && !TextUtils.isEmpty(adapter.getCollapseText())
                ? adapter.getCollapseText()
                : "收起";
    }

    public void setAdapter(SecondLevelAdapter adapter) {
        this.adapter = adapter;
        // Requires items and a positive column count; the latter also guards the divisions below.
        // Otherwise the grid is cleared and no observer is registered.
        if (adapter != null && adapter.getCount() > 0 && adapter.getColumnCount() > 0) {
            // A non-positive collapsed row count from the adapter falls back to 2 rows.
            if (adapter.getCollapsedRowCount() > 0) {
                setCollapsedRowCount(adapter.getCollapsedRowCount());
            } else {
                setCollapsedRowCount(2);
            }
            setExpandType(adapter.getExpandType());
            if (adapter.getExpandButton() != null) {
                setExpandButton(adapter.getExpandButton());
            }
            //calculate page count
            if (adapter.getCount() % adapter.getColumnCount() == 0) {
                // Exact division, e.g. 6 items in 3 columns gives 2 rows; the else branch rounds
                // up, so 7 items give 3.
                pageCount = adapter.getCount() / adapter.getColumnCount();
            } else {
                pageCount = adapter.getCount() / adapter.getColumnCount() + 1;
            }
            //calculate page item width
            int totalWidth = getMeasuredWidth();
            // Before the first measure pass the measured width is 0, so the screen width stands
            // in.
            if (totalWidth <= 0) {
                totalWidth = DpUtils.getScreenWidthPixels(getContext());
            }

            // This view's own horizontal margins and padding are removed so the cells fit the
            // content area.
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                totalWidth = totalWidth - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
            }

            totalWidth = totalWidth - getPaddingLeft() - getPaddingRight();

            // Column gaps are taken out before dividing. For example, 720 px with 3 columns and 10
            // px spacing gives (720 - 20) / 3 = 233 px, with integer division dropping the
            // remainder.
            itemWidth = (totalWidth - (adapter.getColumnCount() - 1) * columnSpace) / adapter.getColumnCount();
            if (itemWidth > 0) {
                // One null placeholder per row; getPageView receives it as datum but reads only
                // the page index. A non-positive width skips this step.
                setScheduleDatas(new Object[pageCount]);
            }
            // The observer calls setAdapter on each data change, so pageCount and itemWidth are
            // recomputed from the new data.
            adapter.registerDataObserver(dataObserver);
        } else {
            removeAllViews();
        }
    }
}
