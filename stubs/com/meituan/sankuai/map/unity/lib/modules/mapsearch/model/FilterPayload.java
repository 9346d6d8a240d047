// Stand-in for the map search's filter counts of the platform's place search (search/count), and
// the point they were counted around.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class FilterPayload {
    public String location;
}
