// Stand-in for the map search's filter counts of the platform's place search (search/count).
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class FilterPayload {
}
