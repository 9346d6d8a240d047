// Stand-in for the map module's request manager of the platform's recommendation service
// (PlatformAPI, at the app's API host here): a place's recommended neighbours by tab, and the map
// search's places and filter counts, answered with the whole envelope on the main thread.
package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterPayload;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchData;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation;
import com.meituan.sankuai.map.unity.lib.network.api.PlatformAPI;
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    /**
     * A page of the keyword's places in the city: fprot is the user's position and fpage the point
     * searched around (both "latitude,longitude"), filter the distance, sortParams the order.
     */
    public void searchPoi(long cityId, String keyword, String fprot, String fpage, String filter, String sortParams, Map<String, String> filterMap,
                          int offset, int limit, long userId, String uuid, long poiId, String wifiName, String wifiMac, int wifiStrength, int wifiCur,
                          String versionName, Subscriber<ApiResponse<MapSearchData>> subscriber) {
        HttpManager.subscribe(HttpManager.service(PlatformAPI.class).mapSearch(cityId, keyword, fprot, fpage, filter, sortParams,
                filterMap == null ? Collections.<String, String>emptyMap() : filterMap, offset, limit, cityId, uuid, HttpManager.OS, userId,
                null, null, null, null, null, wifiName, wifiMac, wifiStrength, wifiCur, versionName, null, 0), subscriber);
    }

    /** The counts of the filters for the keyword's places around the location in the city. */
    public void fetchFilterPayload(long cityId, String keyword, String location, String cateId, long userId, long poiId, String wifiName,
                                   String wifiMac, int wifiStrength, int wifiCur, String versionName, Subscriber<ApiResponse<FilterPayload>> subscriber) {
        HttpManager.subscribe(HttpManager.service(PlatformAPI.class).mapSearchCount(cityId, keyword, location, null, HttpManager.OS, cityId,
                userId, null, null, null, null, null, wifiName, wifiMac, wifiStrength, wifiCur, versionName, null, null), subscriber);
    }
}
