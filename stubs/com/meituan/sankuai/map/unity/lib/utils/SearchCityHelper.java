// Stand-in for the map module's helper that picks where a route end is searched: the point
// being changed and its city, else the user's location (first, when the screen was opened by a
// link), else the place that the screen was opened for.
package com.meituan.sankuai.map.unity.lib.utils;

import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.model.CityModel;
import com.meituan.sankuai.map.unity.lib.views.SearchPanelView;

public class SearchCityHelper {
    public static final SearchCityHelper INSTANCE = new SearchCityHelper();

    public CityModel getSearchCity(SearchPanelView panel, POIDetail destination, CityModel myLocation, boolean isOrigin, boolean isProtocol) {
        boolean located = myLocation != null && !TextUtils.isEmpty(myLocation.getLatLng());
        if (isProtocol && located) {
            return myLocation;
        }
        POI point = isOrigin ? panel.getStartPoi() : panel.getEndPoi();
        if (point != null && !TextUtils.isEmpty(point.getLocation())) {
            return new CityModel(point.getLocation(), point.getCityID(), point.getCityName());
        }
        if (located) {
            return myLocation;
        }
        if (destination != null) {
            return new CityModel(destination.longitude + "," + destination.latitude, destination.cityId, destination.cityName);
        }
        return new CityModel();
    }
}
