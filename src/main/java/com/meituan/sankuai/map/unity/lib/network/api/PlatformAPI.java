/*
 * Declares platform group endpoints for POI map search, its result count and recommendations. The
 * two search calls put the city into the URL path. They then send the query and position, paging
 * or count fields, client and utm tracking fields, and wifi details as query parameters. mapSearch
 * also accepts a QueryMap of extra filters, and every result comes in the ApiResponse wrapper.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterPayload;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchData;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation;
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface PlatformAPI {
    /**
     * cityId fills the {cityID} path segment, so 10 gives group/v4/poi/search/10, and targetCityId
     * is a separate query value. offset, limit, userid and the wifi ints are primitives and are
     * always sent.
     */
    @GET(value = "group/v4/poi/search/{cityID}")
    Observable<ApiResponse<MapSearchData>> mapSearch(@Path(value = "cityID") Long cityId, @Query(value = "q") String query, @Query(value = "mypos") String myPos, @Query(value = "geoPos") String geoPos, @Query(value = "distance") String distance, @Query(value = "sort") String sort, @QueryMap Map<String, String> queryMap, @Query(value = "offset") int offset, @Query(value = "limit") int limit, @Query(value = "targetCityId") Long targetCityId, @Query(value = "uuid") String uuid, @Query(value = "client") String client, @Query(value = "userid") long userId, @Query(value = "utm_medium") String utmMedium, @Query(value = "utm_content") String utmContent, @Query(value = "utm_source") String utmSource, @Query(value = "utm_term") String utmTerm, @Query(value = "utm_campaign") String utmCampaign, @Query(value = "wifi-name") String wifiName, @Query(value = "wifi-mac") String wifiMac, @Query(value = "wifi-strength") int wifiStrength, @Query(value = "wifi-cur") int wifiCur, @Query(value = "version_name") String versionName, @Query(value = "searchSource") String searchSource, @Query(value = "card_version") int cardVersion);

    /**
     * Mirrors the identity and tracking fields of mapSearch without paging, filters or sort, and
     * sends count_version where mapSearch sends card_version.
     */
    @GET(value = "group/v4/poi/search/count/{cityID}")
    Observable<ApiResponse<FilterPayload>> mapSearchCount(@Path(value = "cityID") Long cityId, @Query(value = "q") String query, @Query(value = "mypos") String myPos, @Query(value = "uuid") String uuid, @Query(value = "client") String client, @Query(value = "targetCityId") Long targetCityId, @Query(value = "userid") long userId, @Query(value = "utm_medium") String utmMedium, @Query(value = "utm_content") String utmContent, @Query(value = "utm_source") String utmSource, @Query(value = "utm_term") String utmTerm, @Query(value = "utm_campaign") String utmCampaign, @Query(value = "wifi-name") String wifiName, @Query(value = "wifi-mac") String wifiMac, @Query(value = "wifi-strength") int wifiStrength, @Query(value = "wifi-cur") int wifiCur, @Query(value = "version_name") String versionName, @Query(value = "searchSource") String searchSource, @Query(value = "count_version") String countVersion);

    /**
     * The leading slash resolves this path from the host root, dropping any base URL path. Every
     * argument is a String, and the user id is sent as user_id rather than userid.
     */
    @GET(value = "/group/v1/recommend/unity/recommends")
    Observable<ApiResponse<List<PoiLocation>>> recommends(@Query(value = "user_id") String userId, @Query(value = "uuid") String uuid, @Query(value = "ci") String ci, @Query(value = "position") String position, @Query(value = "client") String client, @Query(value = "version_name") String versionName, @Query(value = "utm_medium") String utmMedium, @Query(value = "utm_content") String utmContent, @Query(value = "utm_source") String utmSource, @Query(value = "utm_term") String utmTerm, @Query(value = "utm_campaign") String utmCampaign, @Query(value = "mac") String mac, @Query(value = "token") String token, @Query(value = "scene") String scene, @Query(value = "tab") String tab, @Query(value = "poi_id") String poiId);
}
