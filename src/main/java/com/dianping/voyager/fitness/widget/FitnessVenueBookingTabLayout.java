/*
 * Lays out a row of tabs titled by strings, gives every tab the same width and shows the selected
 * tab's title in bold. bindTabView sizes each tab view through setViewItemWidth, sets its title,
 * and selects the first tab when it binds index 0. setSelectedTab notes the previously selected
 * view, lets the base class change the selection, then unbolds the old title and bolds the new
 * one. The width is computed from the inherited tabCount and the value of r0.e the first time a
 * tab is sized, and reused after that.
 */
package com.dianping.voyager.fitness.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dianping.agentsdk.framework.r0;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.joy.widget.BaseTabItemsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FitnessVenueBookingTabLayout extends BaseTabItemsLayout<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 缓存布局宽度
     */
    public int itemWidth;

    public FitnessVenueBookingTabLayout(Context context) {
        // Passing null attrs still runs the two-argument constructor, so the 1-pixel bottom
        // padding applies here too.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueBookingTabLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1913671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1913671);
        }
    }

    private void setViewItemWidth(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueBookingTabLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 34189)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 34189);
            return;
        }
        // A missing view or missing layout params leave the width untouched, and itemWidth is not
        // computed in that case.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // itemWidth is computed once, from tabCount at the first tab that reaches this point; a
        // later change in tabCount does not recompute it.
        if (itemWidth == 0) {
            // 一屏可见的 Tab 数：超过 4 个时按 4.3 计，不足 4 个时按实际个数
            float listSpan = 4.0f;
            if (this.tabCount > 4) {
                listSpan = 4.3f;
            } else if (this.tabCount < 4) {
                listSpan = this.tabCount;
            }
            // For example, a value of 1080 from r0.e gives 1080 / 4.3 = 251 after truncation with
            // 6 tabs, 270 with 4 tabs and 360 with 3 tabs.
            itemWidth = (int) ((r0.e(getContext()) * 1.0f) / listSpan);
        }
        layoutParams.width = itemWidth;
    }

    public final void setTitleBold(View item, boolean bold) {
        Object[] objArr = {item, Byte.valueOf((byte) (bold ? 1 : 0))};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueBookingTabLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3289239)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3289239);
            return;
        }
        if (item == null) {
            return;
        }
        View title = item.findViewById(IdRes.item_title);
        // Only a TextView with id item_title is styled; a null typeface with a style makes
        // TextView use the default typeface in bold or normal.
        if (title instanceof TextView) {
            ((TextView) title).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void bindTabView(int i, String title, View view) {
        Object[] objArr = {Integer.valueOf(i), title, view};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueBookingTabLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 868048)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 868048);
            return;
        }
        // A null view or a null or empty title skips the whole binding, including the width and,
        // for index 0, the initial selection.
        if (view == null || TextUtils.isEmpty(title)) {
            return;
        }
        setViewItemWidth(view);
        TextView textView = (TextView) view.findViewById(IdRes.item_title);
        if (textView != null) {
            textView.setText(title);
        }
        // Binding index 0 selects that tab, and through setSelectedTab its title becomes bold.
        if (i == 0) {
            setSelectedTab(0);
        }
    }

    @Override
    public void setSelectedTab(int selectedTab) {
        Object[] objArr = {Integer.valueOf(selectedTab)};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueBookingTabLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13517635)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13517635);
            return;
        }
        // selectedTabView must be read before super changes it; otherwise the old title could not
        // be unbolded.
        View lastTab = this.selectedTabView;
        super.setSelectedTab(selectedTab);
        View selectTab = this.selectedTabView;
        // Compared by reference, so reselecting the current tab changes no styles; a null lastTab
        // is ignored by setTitleBold.
        if (lastTab != selectTab) {
            setTitleBold(lastTab, false);
            setTitleBold(selectTab, true);
        }
    }

    public FitnessVenueBookingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueBookingTabLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16363510)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16363510);
        } else {
            // Sets a 1-pixel bottom padding and zero on the other sides, replacing any padding
            // that came from attrs.
            setPadding(0, 0, 0, 1);
        }
    }
}
