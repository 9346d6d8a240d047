// Stand-in for the map search's page of the platform's place search (group/v4/poi/search): its
// result groups, each a list of places.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

import java.util.List;

public class MapSearchData {
    public List<MapSearchResult> searchResult;
}
