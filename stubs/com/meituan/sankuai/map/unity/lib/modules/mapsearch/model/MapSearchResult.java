// Stand-in for one result group of the map search's place search: the places it holds.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

import java.util.List;

public class MapSearchResult {
    public List<MapSearchItem> items;
}
