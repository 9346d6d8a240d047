// Stand-in for the map module's request manager of the platform's recommendation service
// (PlatformAPI, at the app's API host here): a place's recommended neighbours by tab, answered with
// the whole envelope on the main thread.
package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation;
import com.meituan.sankuai.map.unity.lib.network.api.PlatformAPI;
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse;

import java.util.List;

import rx.Subscriber;

public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /** The places recommended around the place: its category (catCode) is the tab, the point where it is the position. */
    public void getPoiTabs(String poiId, String lng, String catCode, String sgCatCode, String customCat, String locid, String region, String os,
                           String lat, String openCity, String accuracy, Subscriber<ApiResponse<List<PoiLocation>>> subscriber) {
        HttpManager.subscribe(HttpManager.service(PlatformAPI.class).recommends(null, null, openCity, lat + "," + lng, os, HttpManager.version(),
                null, null, null, null, null, null, null, "poi_detail", catCode, poiId), subscriber);
    }
}
