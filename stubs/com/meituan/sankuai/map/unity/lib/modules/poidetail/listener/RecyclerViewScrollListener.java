// Stand-in for the map POI screen's scroll listener of its list: when a scroll stops, the first
// wholly shown row is the one whose marker is selected.
package com.meituan.sankuai.map.unity.lib.modules.poidetail.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerViewScrollCallback callback;

    public RecyclerViewScrollListener(RecyclerViewScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (first >= 0) {
            callback.onMarkerSelected(first);
        }
        callback.onScrollIdle();
    }
}
