/*
 * Declares the food-search endpoints. Their result types cover filter data (BusInfo, SearchFilter,
 * DistanceInfo, CouponInfo), area lists, category menus, counts and paged FoodData lists. Every
 * method takes a QueryMap beside a few named parameters, so the caller's map carries whatever else
 * the server reads. Responses come in two wrappers: FoodApiResponse for nine filter and count
 * calls, and ApiResponse for foodHomeSearch, foodMapSearch and searchCountOwn. Callers unwrap each
 * one by its declared type.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.AreaResponse;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.BusInfo;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.CateCountResponse;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.CateListResponse;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.CouponInfo;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.DistanceInfo;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FoodData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchFilter;
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse;
import com.meituan.sankuai.map.unity.lib.network.response.FoodApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface FoodAPI {
    /**
     * Differs from filterNoSearchKey only in its path, and both parse into BusInfo.
     */
    @GET(value = "meishi/filterapi/searchapi/extraselect")
    Observable<FoodApiResponse<BusInfo>> filterHasSearchKey(@Query(value = "cityId") String cityId, @QueryMap Map<String, String> queryMap);

    @GET(value = "meishi/filter/groupapi/mt/extraselect")
    Observable<FoodApiResponse<BusInfo>> filterNoSearchKey(@Query(value = "cityId") String cityId, @QueryMap Map<String, String> queryMap);

    /**
     * A queryMap key equal to cityId is appended as a second query entry rather than replacing the
     * named one, so keep fixed parameters out of the map.
     */
    @GET(value = "meishi/filter/groupapi/mt/geolist")
    Observable<FoodApiResponse<AreaResponse>> recommendBusiness(@Query(value = "cityId") String cityId, @QueryMap Map<String, String> queryMap);

    @GET(value = "meishi/filter/groupapi/mt/meishicatemenu")
    Observable<FoodApiResponse<CateListResponse>> allFoodFilter(@Query(value = "cityId") String cityId, @QueryMap Map<String, String> queryMap);

    @GET(value = "meishi/filter/groupapi/mt/subwayinfo")
    Observable<FoodApiResponse<SearchFilter>> subway(@Query(value = "cityId") String cityId, @QueryMap Map<String, String> queryMap);

    /**
     * cityId, offset, limit, hasGroup, isLocal, userid, both wifi ints and card_version are
     * primitives and are always sent. useSelectPos is a boxed Boolean, so unlike hasGroup it can
     * be null. Unlike foodMapSearch there is no q, but the call carries filter-bar,
     * selected-position and mall fields. The queryMap sits mid-list, so argument order at call
     * sites needs care.
     */
    @GET(value = "meishi/filter/v7/deal/select")
    Observable<ApiResponse<FoodData>> foodHomeSearch(@Query(value = "mypos") String myPos, @Query(value = "cityId") int cityId, @Query(value = "offset") int offset, @Query(value = "limit") int limit, @Query(value = "hasGroup") boolean hasGroup, @Query(value = "lat") String lat, @Query(value = "lng") String lng, @Query(value = "type") String type, @Query(value = "isLocal") int isLocal, @Query(value = "newStyle") String newStyle, @Query(value = "globalIdForFilterBar") String globalIdForFilterBar, @Query(value = "selectPos") String selectPos, @Query(value = "useSelectPos") Boolean useSelectPos, @Query(value = "tagTypeForFilterBar") String tagTypeForFilterBar, @Query(value = "tagContentForFilterBar") String tagContentForFilterBar, @Query(value = "indoors") String indoors, @Query(value = "mallId") String mallId, @Query(value = "mallIdType") String mallIdType, @Query(value = "mallName") String mallName, @Query(value = "mallWeight") String mallWeight, @Query(value = "mallType") String mallType, @Query(value = "mallFloor") String mallFloor, @Query(value = "uuid") String uuid, @Query(value = "client") String client, @Query(value = "userid") long userId, @Query(value = "utm_medium") String utmMedium, @Query(value = "utm_content") String utmContent, @Query(value = "utm_source") String utmSource, @Query(value = "utm_term") String utmTerm, @Query(value = "utm_campaign") String utmCampaign, @Query(value = "wifi-name") String wifiName, @Query(value = "wifi-mac") String wifiMac, @Query(value = "wifi-strength") int wifiStrength, @Query(value = "wifi-cur") int wifiCur, @Query(value = "version_name") String versionName, @QueryMap Map<String, String> queryMap, @Query(value = "source") String source, @Query(value = "card_version") int cardVersion);

    /**
     * Fixes cateId as a named parameter alongside cityId.
     */
    @GET(value = "meishi/filterapi/filterByDistance")
    Observable<FoodApiResponse<DistanceInfo>> distanceNearby(@Query(value = "cityId") String cityId, @Query(value = "cateId") String cateId, @QueryMap Map<String, String> queryMap);

    /**
     * Uses the same path and parameters as searchCountOwn. Only the wrapper differs, so the answer
     * is read as FoodApiResponse here and as ApiResponse there.
     */
    @GET(value = "meishi/search/v5/poi/search/count")
    Observable<FoodApiResponse<CateCountResponse>> searchCount(@Query(value = "cityId") String cityId, @Query(value = "cateId") String cateId, @Query(value = "areaId") String areaId, @Query(value = "q") String query, @QueryMap Map<String, String> queryMap);

    /**
     * The only method here without a cityId parameter, so any city value must go through queryMap.
     */
    @GET(value = "meishi/filterapi/sortItems")
    Observable<FoodApiResponse<CouponInfo>> intelligentRecommend(@Query(value = "type") String type, @QueryMap Map<String, String> queryMap);

    @GET(value = "meishi/filterapi/cate/count")
    Observable<FoodApiResponse<CateCountResponse>> homepageCount(@Query(value = "cityId") String cityId, @QueryMap Map<String, String> queryMap);

    /**
     * Paged by offset and limit like foodHomeSearch, but adds the query q and drops the
     * filter-bar, selected-position and mall fields.
     */
    @GET(value = "meishi/filterapi/addresses/poi/search")
    Observable<ApiResponse<FoodData>> foodMapSearch(@Query(value = "q") String query, @Query(value = "mypos") String myPos, @Query(value = "cityId") int cityId, @Query(value = "offset") int offset, @Query(value = "limit") int limit, @Query(value = "hasGroup") boolean hasGroup, @Query(value = "lat") String lat, @Query(value = "lng") String lng, @Query(value = "type") String type, @Query(value = "isLocal") int isLocal, @Query(value = "uuid") String uuid, @Query(value = "client") String client, @Query(value = "userid") long userId, @Query(value = "utm_medium") String utmMedium, @Query(value = "utm_content") String utmContent, @Query(value = "utm_source") String utmSource, @Query(value = "utm_term") String utmTerm, @Query(value = "utm_campaign") String utmCampaign, @Query(value = "wifi-name") String wifiName, @Query(value = "wifi-mac") String wifiMac, @Query(value = "wifi-strength") int wifiStrength, @Query(value = "wifi-cur") int wifiCur, @Query(value = "version_name") String versionName, @QueryMap Map<String, String> queryMap, @Query(value = "source") String source, @Query(value = "card_version") int cardVersion);

    @GET(value = "meishi/search/v5/poi/search/count")
    Observable<ApiResponse<CateCountResponse>> searchCountOwn(@Query(value = "cityId") String cityId, @Query(value = "cateId") String cateId, @Query(value = "areaId") String areaId, @Query(value = "q") String query, @QueryMap Map<String, String> queryMap);
}
