/*
 * Tab strip of TabItem entries whose cells all share one width. That width depends on the item
 * count and on either a width given through setDefaultItemWidth or the strip's own width.
 * bindItemView sizes each cell through setViewItemWidth and fills the title and description. It
 * re-marks the current tab when that tab's cell is bound. The width is cached in itemWidth after
 * the first nonzero result.
 */
package com.dianping.voyager.house.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dianping.voyager.IdRes;
import com.dianping.voyager.joy.model.TabItem;
import com.dianping.voyager.joy.widget.BaseTabItemsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HouseMarketTab extends BaseTabItemsLayout<TabItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached cell width in pixels; 0 means not computed, so the next bind tries again.
     */
    public int itemWidth;
    /**
     * Width to divide among the cells instead of getWidth(); 0 means getWidth() is used.
     */
    public int defaultItemWidth;

    public HouseMarketTab(Context context) {
        this(context, null);
        Object[] objects = {context};
        ChangeQuickRedirect changeQuickRedirect = HouseMarketTab.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 16154546)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16154546);
        }
    }

    public HouseMarketTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objects = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = HouseMarketTab.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 10063738)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10063738);
        }
    }

    private void setViewItemWidth(View view) {
        Object[] objects = {view};
        ChangeQuickRedirect changeQuickRedirect = HouseMarketTab.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 513660)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 513660);
            return;
        }

        if (view == null) {
            return;
        }
        if (view.getLayoutParams() != null) {
            // Only computed while itemWidth is 0, so a later change in item count or strip width
            // does not resize cells already sized.
            if (itemWidth == 0) {
                // more than 3 items: show 3.4 per width; fewer: split the width evenly
                float showAllCount = 3;
                if (itemCount > 3) {
                    showAllCount = 3.4f;
                } else if (itemCount < 3) {
                    showAllCount = itemCount;
                }

                // Example: 5 items with defaultItemWidth 1020 give 1020 / 3.4 = 300 px; 2 items
                // with no default give getWidth() / 2.
                if (defaultItemWidth != 0) {
                    itemWidth = (int) (defaultItemWidth * 1f / showAllCount);
                } else {
                    // Before the strip has been laid out getWidth() is 0, which leaves itemWidth
                    // at 0 and makes the next bind compute it again.
                    itemWidth = (int) (getWidth() * 1f / showAllCount);
                }

            }
            view.getLayoutParams().width = itemWidth;
        }
    }

    /**
     * Items with a null or empty title are skipped, leaving the view as it was.
     */
    @Override
    public void bindItemView(int position, TabItem item, View view) {
        Object[] objects = {Integer.valueOf(position), item, view};
        ChangeQuickRedirect changeQuickRedirect = HouseMarketTab.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 16122840)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16122840);
            return;
        }
        if (view != null && !TextUtils.isEmpty(item.title)) {
            setViewItemWidth(view);

            TextView title = (TextView) view.findViewById(IdRes.item_title);
            if (title != null) {
                title.setText(item.title);
            }

            TextView titleDesc = (TextView) view.findViewById(IdRes.item_title_desc);
            if (titleDesc != null) {
                titleDesc.setText(item.desc);
            }

            // Only the cell at the current tab index re-applies the selection, so the selected
            // state survives a rebind.
            if (position == getCurrentTabIndex()) {
                setSelectedTab(position);
            }
        }

    }

    /**
     * Takes effect only while itemWidth is still 0; once a width has been cached, this value no
     * longer changes it.
     */
    public void setDefaultItemWidth(int width) {
        this.defaultItemWidth = width;
    }
}
