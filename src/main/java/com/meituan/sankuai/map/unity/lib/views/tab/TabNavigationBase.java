package com.meituan.sankuai.map.unity.lib.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs of which one is checked. A tap on a tab checks it and tells the listener.
 */
public class TabNavigationBase extends LinearLayout implements TabNavigation, View.OnClickListener {
    public OnItemSelectedListener onItemSelectedListener;

    public TabNavigationBase(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Checks the tab whose id is given and unchecks the others; with notify, the listener is told.
     * Returns the tab, or null when no tab has the id.
     */
    public TabIconView setCurrentTab(int itemId, boolean notify) {
        TabIconView current = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabIconView) {
                TabIconView tab = (TabIconView) child;
                tab.setChecked(tab.getItemId() == itemId);
                if (tab.getItemId() == itemId) {
                    current = tab;
                }
            }
        }
        if (current != null && notify && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(current);
        }
        return current;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof TabIconView && !((TabIconView) view).isChecked()) {
            setCurrentTab(((TabIconView) view).getItemId(), true);
        }
    }
}
