/*
 * Data holder for one named entry whose shape is a GeoJson value. GeoDetailResult keeps a list of
 * these as its domains. The getters and setters store and return values without any checks.
 */
package com.meituan.sankuai.map.unity.lib.models.geo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

public class GeoDetailInfoModel extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public GeoJson segments;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GeoJson getSegments() {
        return segments;
    }

    public void setSegments(GeoJson segments) {
        this.segments = segments;
    }


}
