/*
 * Wraps the list of LandMarker results of a geo query. The setter and getter store and return the
 * list reference as given, so a null means no list was set.
 */
package com.meituan.sankuai.map.unity.lib.models.geo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.LandMarker;

import java.util.List;

public class GeoQueryGeoModel extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;


    public List<LandMarker> locations;


    public List<LandMarker> getLocations() {
        return locations;
    }

    public void setLocations(List<LandMarker> locations) {
        this.locations = locations;
    }

}
