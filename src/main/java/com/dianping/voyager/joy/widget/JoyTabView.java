/*
 * Shows one tab per adapter item by giving the base tab layout a new placeholder object for each
 * item. When the base asks for a tab view, a placeholder is mapped back to its position by
 * identity. setAdapter builds the items, selects defaultIndex if it is in range and reports that
 * selection to the listener, and taps come through the base click listener. The data observer
 * calls setAdapter again so a data change rebuilds the tabs.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.voyager.joy.widget.adapter.DataObserver;
import com.dianping.voyager.joy.widget.adapter.FirstLevelAdapter;

public class JoyTabView extends BaseTabItemsLayout<Object> {
    /**
     * Tab selected by setAdapter; it only takes effect if set before setAdapter runs, and
     * out-of-range values are ignored.
     */
    public int defaultIndex;
    public FirstLevelAdapter adapter;
    public OnTabSelectedListener tabChangedListener;
    public DataObserver dataObserver;

    public JoyTabView(Context context) {
        this(context, null);
    }

    public JoyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // rebuild the tabs whenever the adapter reports a data change
        dataObserver = new DataObserver() {
            @Override
            public void onDataChanged() {
                setAdapter(adapter);
            }
        };
        int bottomPadding = 1;
        setPadding(0, 0, 0, bottomPadding);
        setOnTabItemClickListener(new BaseTabItemsLayout.OnTabItemClickListener() {
            @Override
            public void onItemClick(int selectedIndex, int unSelectedIndex, View selectedView) {
                if (tabChangedListener != null) {
                    // Taps pass true as the third argument along with the tapped view; the default
                    // selection in setAdapter passes false and a null view.
                    tabChangedListener.onTabSelected(selectedIndex, selectedView, true);
                }
            }
        });
    }

    public FirstLevelAdapter getAdapter() {
        return adapter;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public void setOnTabChangedListener(OnTabSelectedListener listener) {
        this.tabChangedListener = listener;
    }

    @Override
    public View createTabView(ViewGroup parent, Object data) {
        if (adapter == null) {
            return null;
        }
        // Placeholders carry no data, so the adapter is asked by position; an object not among the
        // items yields -1.
        return adapter.createView(indexOfTab(data), parent);
    }

    @Override
    public void bindTabView(int index, Object data, View tabView) {
        if (adapter != null && tabView != null && data != null) {
            adapter.bindView(index, tabView);
        }
    }

    public final int indexOfTab(Object data) {
        int index = -1;
        for (int i = 0; i < items.length; i++) {
            // Compares references, which works because each placeholder is a distinct new Object.
            if (items[i] == data) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void setAdapter(FirstLevelAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            int itemCount = adapter.getCount();
            // An empty or null adapter leaves the existing items in place and registers no
            // observer.
            if (itemCount > 0) {
                Object[] objects = new Object[itemCount];
                for (int i = 0; i < itemCount; i++) {
                    objects[i] = new Object();
                }
                setItems(objects);

                // getAllTabCount is read after setItems, so the range check uses the new tab
                // count.
                if (defaultIndex >= 0 && defaultIndex < getAllTabCount()) {
                    setSelectedTab(defaultIndex);
                    currentIndex = defaultIndex;
                    if (tabChangedListener != null) {
                        tabChangedListener.onTabSelected(currentIndex, null, false);
                    }
                }
                adapter.registerDataObserver(dataObserver);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index, View view, boolean auto);
    }
}
