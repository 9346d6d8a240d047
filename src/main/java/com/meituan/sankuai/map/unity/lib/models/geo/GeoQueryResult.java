package com.meituan.sankuai.map.unity.lib.models.geo;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * The geo query's answer (geoquery/analysis): the landmarks it found.
 */
public class GeoQueryResult extends BaseModel {
    public GeoQueryGeoModel geo;
}
