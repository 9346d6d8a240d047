// Stand-in for the map POI screen's callback of its list's scrolling: the row that a stopped scroll
// left first, and the stop itself.
package com.meituan.sankuai.map.unity.lib.modules.poidetail.listener;

public interface RecyclerViewScrollCallback {
    void onMarkerSelected(int index);

    void onScrollIdle();
}
