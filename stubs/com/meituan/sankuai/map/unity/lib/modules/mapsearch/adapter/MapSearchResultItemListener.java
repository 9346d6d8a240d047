// Stand-in for the map search list's row listener; the favourite card only keeps one.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.adapter;

public interface MapSearchResultItemListener {
}
