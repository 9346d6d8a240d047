// Stand-in for the map search's food place model: the place shown on the food card and its
// position among the page's places.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class FoodPoiItem {
    public final MapSearchItem item;
    public final int index;

    public FoodPoiItem(MapSearchItem item, int index) {
        this.item = item;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
