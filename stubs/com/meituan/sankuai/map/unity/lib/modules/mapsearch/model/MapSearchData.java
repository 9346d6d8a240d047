// Stand-in for the map search's page of the platform's place search (group/v4/poi/search).
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class MapSearchData {
}
