/*
 * Sizes the tab views of a tab strip from their text. Each TabItemView child gets the width of its
 * longer label plus padding and a small offset. When these widths together fit in the given
 * container width, the spare space is split evenly among the tabs. Widths are written into each
 * tab's layout params and a layout pass is requested, so the call must come after the tabs have
 * been added and the container width is known.
 */
package com.meituan.android.phoenix.common.main.v2.surrounding.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerTab extends TabContainer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPagerTab(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3a06d1a1f4ee0fec9f9317c4712ae733", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3a06d1a1f4ee0fec9f9317c4712ae733", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ViewPagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0c00a51e8a9d698cc324f59dc8d26b61", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0c00a51e8a9d698cc324f59dc8d26b61", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public ViewPagerTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "0d3f783a93d361bf5d228f7a266fe068", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "0d3f783a93d361bf5d228f7a266fe068", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Does nothing when there are no children or containerWidth is not positive. Children that are
     * not TabItemView are skipped in both passes, and tabIndex keeps the second pass aligned with
     * the widths collected in the first.
     */
    public void setTabScrollAble(int containerWidth) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(containerWidth)}, this, changeQuickRedirect, false, "da9b7104a56743e89c7626826401a90c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(containerWidth)}, this, changeQuickRedirect, false, "da9b7104a56743e89c7626826401a90c", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (getChildCount() > 0 && containerWidth > 0) {
            int totalChildWidth = 0;
            List<Integer> childWidthList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TabItemView) {
                    TabItemView tabItemView = (TabItemView) getChildAt(i);
                    int width = 0;
                    // A patch registered for TabItemView may supply the tab width; otherwise the
                    // width is measured inline below.
                    if (PatchProxy.isSupport(new Object[0], tabItemView, TabItemView.changeQuickRedirect, false, "a2bade4360ec197a92456b6a065854f9", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                        width = ((Integer) PatchProxy.accessDispatch(new Object[0], tabItemView, TabItemView.changeQuickRedirect, false, "a2bade4360ec197a92456b6a065854f9", new Class[0], Integer.TYPE)).intValue();
                    } else {
                        int offset = DisplayUtils.dpToPx(tabItemView.getContext(), 2.0f);
                        String firstString = tabItemView.firstTextView.getText() == null ? "" : tabItemView.firstTextView.getText().toString();
                        String secondString = tabItemView.secondTextView.getText() == null ? "" : tabItemView.secondTextView.getText().toString();
                        // The label with more characters (the first one on a tie) is measured with
                        // its own paint, then horizontal padding and the 2dp offset are added.
                        // Character count, not drawn width, decides which label is used.
                        width = (firstString.length() >= secondString.length() ? ((int) tabItemView.firstTextView.getPaint().measureText(firstString)) + tabItemView.getPaddingRight() + tabItemView.getPaddingLeft() : ((int) tabItemView.secondTextView.getPaint().measureText(secondString)) + tabItemView.getPaddingRight() + tabItemView.getPaddingLeft()) + offset;
                    }
                    childWidthList.add(Integer.valueOf(width));
                    totalChildWidth += width;
                    if (tabItemView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabItemView.getLayoutParams();
                        // Horizontal margins come out of the available width, so rest below
                        // divides only the space the tabs themselves can use.
                        containerWidth -= lp.leftMargin + lp.rightMargin;
                    }
                }
            }
            if (childWidthList.size() > 0) {
                int rest = 0;
                // When the natural widths already exceed the space, rest stays 0 and each tab
                // keeps its measured width. Example: containerWidth 1080 and three tabs of 200,
                // 250 and 230 with 10px margins on each side give 1020 available and 680 used.
                // Then rest is (1020 - 680) / 3 = 113 after truncation, the widths become 313, 363
                // and 343, and the fractional remainder is left unused.
                if (totalChildWidth <= containerWidth) {
                    rest = (int) (((((double) containerWidth) * 1.0d) - ((double) totalChildWidth)) / ((double) childWidthList.size()));
                }
                int tabIndex = 0;
                for (int i2 = 0; i2 < getChildCount(); i2++) {
                    if (getChildAt(i2) instanceof TabItemView) {
                        ((TabItemView) getChildAt(i2)).getLayoutParams().width = childWidthList.get(tabIndex++).intValue() + rest;
                    }
                }
                // Changing layout params directly does not remeasure the views, so a new layout
                // pass is requested for the widths to take effect.
                requestLayout();
            }
        }
    }
}
