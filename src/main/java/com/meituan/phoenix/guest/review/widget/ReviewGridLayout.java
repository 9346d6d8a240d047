/*
 * Lays out a BaseAdapter's views as a grid built from nested LinearLayouts, with each row a new
 * LinearLayout added as a child of this one. The setters only store configuration, and nothing is
 * rebuilt until setAdapter runs. setAdapter clears all children, computes the row count, and
 * creates every cell in one pass. Each real cell carries its adapter position as a tag, so the
 * shared click and long-click listeners can tell cells apart. An optional empty view is swapped
 * with the grid when the adapter has no items.
 */
package com.meituan.phoenix.guest.review.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * map GridLayout cells list to row LinearLayout
 */

public class ReviewGridLayout extends LinearLayout{
    /**
     * Robust patch slot; while it is null, every patch check falls through to the original code.
     */
    public static ChangeQuickRedirect patchRedirect;
    private int columnCount;
    private int rowCount;
    private int leftMargin;
    private int rightMargin;
    private int rowSpace;
    private LinearLayout.LayoutParams rowLayoutParams;
    private LinearLayout.LayoutParams cellLayoutParams;
    private OnClickListener onItemClickListener;
    private View.OnLongClickListener onLongClickListener;
    private BaseAdapter adapter;
    private View emptyView;

    public ReviewGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "36e3dfed799220350f8d53dcc7dcd055", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "36e3dfed799220350f8d53dcc7dcd055", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // The defaults give one column and spacing values of 1. columnCount must stay non-zero
            // because setAdapter divides by it.
            this.columnCount = 1;
            this.rowCount = 1;
            this.rowSpace = 1;
            this.leftMargin = 1;
            this.rightMargin = 1;
        }
    }

    public ReviewGridLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "5fc0d9a19fdc521b143d8185a80d4944", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "5fc0d9a19fdc521b143d8185a80d4944", new Class[]{Context.class}, void.class);
        } else {
            this.columnCount = 1;
            this.rowCount = 1;
            this.rowSpace = 1;
            this.leftMargin = 1;
            this.rightMargin = 1;
        }
    }

    public BaseAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, patchRedirect, false, "0ed8ee0de1e79d84033d0d33dcc50f06", 4611686018427387904L, new Class[]{BaseAdapter.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, patchRedirect, false, "0ed8ee0de1e79d84033d0d33dcc50f06", new Class[]{BaseAdapter.class}, void.class);
            return;
        }
        this.adapter = adapter;
        int count = adapter.getCount();
        // Rounds up: 7 items in 3 columns gives 7 / 3 = 2, plus 1 for the remainder, so 3 rows.
        this.rowCount = count % this.columnCount == 0 ? count / this.columnCount : (count / this.columnCount) + 1;
        if (this.rowLayoutParams == null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rows fill the width and wrap their
            // height. Params supplied through setRowLayoutParams are kept and have their margins
            // overwritten.
            this.rowLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        }
        // rowSpace is treated as dp and converted to pixels: 4 at density 2.0 gives 8 px above and
        // below each row. One params object is shared by all rows.
        int i = (int) (((float) this.rowSpace) * getResources().getDisplayMetrics().density);
        this.rowLayoutParams.setMargins(0, i, 0, i);
        if (this.cellLayoutParams == null) {
            this.cellLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        }
        // Clears earlier rows, so each setAdapter call rebuilds the grid from scratch.
        // adapter.getView receives no convertView, so no views are reused.
        removeAllViews();
        if (count > 0) {
            if (this.emptyView != null) {
                // 8 is GONE and 0 is VISIBLE: when items exist, the empty view is hidden and the
                // grid is shown. Visibility changes only if an empty view was set.
                this.emptyView.setVisibility(8);
                setVisibility(0);
            }
            for (int i2 = 0; i2 < this.rowCount; i2++) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(this.rowLayoutParams);
                for (int i3 = 0; i3 < this.columnCount; i3++) {
                    // Positions run row by row: with 3 columns, row 1, column 2 is cell 5.
                    int i4 = (this.columnCount * i2) + i3;
                    View view;
                    if (i4 >= count) {
                        // empty placeholder to fill the last row
                        view = new View(getContext());
                    } else {
                        // The tag holds the adapter position, which shared listeners can read back
                        // with getTag. Placeholder cells get no tag and no listeners.
                        view = adapter.getView(i4, null, null);
                        view.setTag(Integer.valueOf(i4));
                        if (this.onItemClickListener != null) {
                            view.setOnClickListener(this.onItemClickListener);
                        }
                        if (this.onLongClickListener != null) {
                            view.setOnLongClickListener(this.onLongClickListener);
                        }
                    }
                    // Every column except the last gets rightMargin as right padding, in raw
                    // pixels with no density scaling, so the spacing falls between columns and not
                    // after the last one.
                    if (i3 < this.columnCount - 1) {
                        view.setPadding(0, 0, this.rightMargin, 0);
                    } else {
                        this.cellLayoutParams.setMargins(0, 0, 0, 0);
                    }
                    linearLayout.addView(view);
                }
                addView(linearLayout);
            }
        } else if (this.emptyView != null) {
            // An empty adapter shows the empty view and hides the whole grid.
            this.emptyView.setVisibility(0);
            setVisibility(8);
        }
    }

    public void setCellLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.cellLayoutParams = layoutParams;
    }

    public void setColumnCount(int i) {
        this.columnCount = i;
    }

    /**
     * Like the other setters, this takes effect only on the next setAdapter call.
     */
    public void setColumnSpace(int i) {
        this.leftMargin = i;
        this.rightMargin = i;
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }


    public void setLeftMargin(int i) {
        this.leftMargin = i;
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setRightMargin(int i) {
        this.rightMargin = i;
    }

    public void setRowCount(int i) {
        // Replaced by the count that setAdapter computes from the adapter.
        this.rowCount = i;
    }

    public void setRowLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.rowLayoutParams = layoutParams;
    }

    public void setRowSpace(int i) {
        this.rowSpace = i;
    }
}
