package com.meituan.sankuai.map.unity.lib.models.poi;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A page of the place search's answer: how many places match in all, and this page's places.
 */
@Keep
public class PoiResult {
    public int count;
    public List<POI> pois;

    public int getCount() {
        return count;
    }

    public List<POI> getPois() {
        return pois;
    }
}
