/*
 * A vertical LinearLayout that lays an adapter's items out as a fixed grid, one horizontal
 * LinearLayout per row, creating every cell view up front with no recycling. Column count and
 * spacing come from XML attributes, or default to one column with no gaps. setAdapter rebuilds all
 * rows, pads the last row with empty cells and wires each real cell to the click listener. Nothing
 * observes the adapter, so data changes appear only after setAdapter is called again.
 */
package com.dianping.voyager.baby.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.StyleableAttrs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotRecyleGridView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ListAdapter adapter;
    public int rowCount;
    public AdapterView.OnItemClickListener itemClickListener;
    public int numColumns;
    public float horizontalSpacing;
    public int verticalSpacing;

    public NotRecyleGridView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10536942)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10536942);
            return;
        }

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Defaults to one column, as when the attribute is absent.
        numColumns = 1;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8157169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8157169);
            return;
        }
        // A very large AT_MOST height lets every row measure at full content height even when the
        // parent passes a smaller or unbounded height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    /**
     * set the adapter and auto layout
     */
    public void setAdapter(ListAdapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6923253)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6923253);
            return;
        }

        // Drops the rows of any previous adapter; the adapter must not be null, since getCount is
        // called on it directly.
        this.removeAllViews();
        this.adapter = adapter;

        int childCount = adapter.getCount();
        // Rounds up so a partial last row still gets a row: 7 items in 3 columns give ceil(7 /
        // 3.0) = 3 rows.
        rowCount = (int) Math.ceil((double) childCount / numColumns);

        for (int row = 0; row < rowCount; row++) {
            // add row
            final LinearLayout rowContainer = new LinearLayout(getContext());
            rowContainer.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            if (row != 0) {
                // Only rows after the first get a top margin, so verticalSpacing appears between
                // rows and not above the grid.
                rowParam.setMargins(0, verticalSpacing, 0, 0);
            }
            rowContainer.setLayoutParams(rowParam);

            for (int col = 0; col < numColumns; col++) {
                View cellView;
                // add Cell
                if (numColumns * row + col > childCount - 1) {
                    // Positions past the last item get the empty layout so the last row keeps its
                    // column structure; with 7 items and 3 columns, positions 7 and 8 become empty
                    // cells.
                    cellView = LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_baby_empty_layout, rowContainer,
                            false);

                } else {
                    cellView = adapter.getView(numColumns * row + col, null, rowContainer);
                    View item = cellView;
                    cellView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // The tag holds the absolute position set below; the listener is
                                // read at click time, so it may be set before or after the
                                // adapter. The parent is passed as null and the id as 0.
                                int i = (int) v.getTag();
                                itemClickListener.onItemClick(null, item, i, 0);
                            }
                        }
                    });
                    cellView.setTag(numColumns * row + col);
                }
                // Assumes the cell carries LinearLayout layout params, as views inflated against
                // rowContainer do; weight 1 gives each cell an equal share of the row's spare
                // width.
                LayoutParams param = (LayoutParams) cellView.getLayoutParams();
                param.weight = 1;
                // Inner edges get half of horizontalSpacing each, so neighbours end up the full
                // spacing apart: with spacing 10 and 3 columns the left/right margins are 0/5, 5/5
                // and 5/0. With one column only this first branch runs.
                if (col == 0) {
                    param.setMargins(0, 0, (int) (horizontalSpacing / 2), 0);
                } else if (col == numColumns - 1) {
                    param.setMargins((int) (horizontalSpacing / 2), 0, 0, 0);
                } else {
                    param.setMargins((int) (horizontalSpacing / 2), 0,
                            (int) (horizontalSpacing / 2), 0);
                }
                rowContainer.addView(cellView);
            }
            this.addView(rowContainer);

        }
    }

    public Object getAdapter() {
        return adapter;
    }

    public NotRecyleGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6640225)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6640225);
            return;
        }

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.NotRecyleGridView);
        numColumns = a.getInteger(StyleableAttrs.NotRecyleGridView_nrgNumColumns, 1);
        // Horizontal spacing stays a float so it is halved before truncation, while vertical
        // spacing is truncated to whole pixels at once.
        horizontalSpacing = a.getDimension(StyleableAttrs.NotRecyleGridView_nrgHorizontalSpacing, 0);
        verticalSpacing = (int) a.getDimension(StyleableAttrs.NotRecyleGridView_nrgVerticalSpacing, 0);
        a.recycle();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
