// Stand-in for the map module's list helpers: a header or footer view on a list whose adapter is a
// HeaderAndFooterRecyclerViewAdapter.
package com.meituan.sankuai.map.unity.lib.views.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Does nothing unless the list's adapter is a HeaderAndFooterRecyclerViewAdapter, and each change
 * redraws the whole list.
 */
public class RecyclerViewUtils {
    private static HeaderAndFooterRecyclerViewAdapter adapter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter ? (HeaderAndFooterRecyclerViewAdapter) adapter : null;
    }

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = adapter(recyclerView);
        if (adapter != null) {
            adapter.header = view;
            adapter.notifyDataSetChanged();
        }
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = adapter(recyclerView);
        if (adapter != null) {
            adapter.footer = view;
            adapter.notifyDataSetChanged();
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        setFooterView(recyclerView, null);
    }
}
