package com.meituan.sankuai.map.unity.lib.modules.mapsearch.business;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity;

/**
 * The food search on the map. Its own filter bar and food cards stay out of the build, so it
 * searches the keyword's places as the general search does.
 */
public class FoodMapSearchDelegate extends GeneralMapSearchDelegate {
    public FoodMapSearchDelegate(MapSearchActivity activity, String pageInfoKey) {
        super(activity, pageInfoKey);
    }
}
