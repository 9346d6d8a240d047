/*
 * Shows a row of time sub-tabs built from MassageSubTabModel items, on top of BaseTabItemsLayout,
 * which supplies itemCount, selectedIndex, the tab listener and the onClick and setSelectedTab
 * hooks used here. setItems shows or hides the row by list size and then passes the list to the
 * base class. bindItemView sizes each item through setViewItemWidth and styles it by model type,
 * using the two color lists loaded in the constructor. selectTab changes the selection from code
 * and reports it to the same listener that handles taps. Every method first offers its call to the
 * PatchProxy hook.
 */
package com.dianping.voyager.joy.massage.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dianping.agentsdk.framework.r0;
import com.dianping.voyager.ColorRes2;
import com.dianping.voyager.DrawableRes2;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.joy.massage.model.MassageSubTabModel;
import com.dianping.voyager.joy.widget.BaseTabItemsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MassageSelectTimeSubTabLayout extends BaseTabItemsLayout<MassageSubTabModel> {
    /**
     * Patch hook shared by all methods: when PatchProxy.isSupport reports a patch for a method's
     * id, accessDispatch runs that patch instead, and most methods then skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Width given to every item view; 0 means not computed yet, and once set it is reused for all
     * later items of this instance.
     */
    public int itemWidth;
    /**
     * Text colors for type 2 items; sunnyTextColor is used for type 1 items; both are loaded once
     * in the constructor.
     */
    public ColorStateList nightTextColor;
    public ColorStateList sunnyTextColor;

    public MassageSelectTimeSubTabLayout(Context context) {
        // Delegates first, so padding and colors are already set before this patch check runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1073237)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1073237);
        }
    }

    public MassageSelectTimeSubTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15360000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15360000);
            return;
        }
        setPadding(0, 0, 0, 0);
        this.sunnyTextColor = getResources().getColorStateList(ColorRes2.vy_massage_select_time_sub_tab_text_color1);
        this.nightTextColor = getResources().getColorStateList(ColorRes2.vy_massage_select_time_sub_tab_text_color2);
    }

    private void setViewItemWidth(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6130091)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6130091);
            return;
        }
        if (view == null) {
            return;
        }
        // Views without layout params keep their own size.
        if (view.getLayoutParams() != null) {
            // The divisor f is 2 for exactly two items, 3.6 for more than two, and itemCount
            // itself for fewer; e.g. if r0.e returns 1080 and there are 4 items, itemWidth = (int)
            // (1080 / 3.6) = 300.
            if (this.itemWidth == 0) {
                float f = 2.0f;
                int i = itemCount;
                if (i > 2) {
                    f = 3.6f;
                } else if (i < 2) {
                    f = i;
                }
                this.itemWidth = (int) (r0.e(getContext()) * 1.0f / f);
            }
            view.getLayoutParams().width = this.itemWidth;
            view.getLayoutParams().height = r0.b(getContext(), 50.0f);
        }
    }

    public void selectTab(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2720263)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2720263);
        } else if (i >= 0 && i < itemCount && selectedIndex != i) {
            setSelectedTab(i);
            // Stored after setSelectedTab and before the listener, so a listener that reads
            // selectedIndex sees i.
            this.selectedIndex = i;
            BaseTabItemsLayout.OnTabItemClickListener onTabItemClickListener = this.onTabItemClickListener;
            if (onTabItemClickListener != null) {
                // Gets the new index and the item count; the third argument is passed as null.
                onTabItemClickListener.onTabItemClick(i, itemCount, null);
            }
        }
    }

    @Override
    public void bindItemView(int i, MassageSubTabModel massageSubTabModel, View view) {
        Object[] objArr = {new Integer(i), massageSubTabModel, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8772088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8772088);
            return;
        }
        // With a null view or model nothing is done, not even the click on item 0.
        if (!(view == null || massageSubTabModel == null)) {
            // Styling is skipped for an empty title or while the row is not VISIBLE (0), which
            // setItems arranges for lists of one item or none.
            if (!TextUtils.isEmpty(massageSubTabModel.title) && getVisibility() == 0) {
                setViewItemWidth(view);
                TextView textView = (TextView) view.findViewById(IdRes.item_title);
                if (textView != null) {
                    textView.setText(massageSubTabModel.title);
                }
                View findViewById = view.findViewById(IdRes.indicator);
                // 1: daytime slot, 2: night slot
                int i2 = massageSubTabModel.type;
                // Types other than 1 and 2 keep the icon, text color and indicator background from
                // the item layout.
                if (i2 == 1) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(DrawableRes2.vy_massage_sunny_icon), null, null, null);
                    textView.setTextColor(this.sunnyTextColor);
                    findViewById.setBackgroundDrawable(getResources().getDrawable(DrawableRes2.vy_massage_select_time_sunny_sub_tab_item_bg));
                } else if (i2 == 2) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(DrawableRes2.vy_massage_night_icon), null, null, null);
                    textView.setTextColor(this.nightTextColor);
                    findViewById.setBackgroundDrawable(getResources().getDrawable(DrawableRes2.vy_massage_select_time_night_sub_tab_item_bg));
                }
            }
            // Item 0 goes to onClick whenever it is bound, even if the styling above was skipped.
            if (i == 0) {
                onClick(view);
            }
        }
    }

    @Override // com.dianping.voyager.joy.widget.BaseTabItemsLayout
    public void setItems(@NonNull List<MassageSubTabModel> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10443032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10443032);
            return;
        }
        // Zero or one item hides the row (8 is GONE); two or more show it (0 is VISIBLE).
        if (list.size() <= 1) {
            setVisibility(8);
        } else {
            setVisibility(0);
        }
        // Visibility is set before this call, so any binding it causes sees the new state through
        // getVisibility().
        super.setItems(list);
    }
}
