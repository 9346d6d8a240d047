/*
 * Declares the map channel endpoints for POI detail and nearby lists, road info, saved places,
 * subway colors, config, bus cards and an A/B strategy request. Every call carries os, sdkVersion,
 * version and key as query parameters and wraps its result in APIResponse. All calls except
 * postABStrategy take only query parameters. Several return a plain String or a raw Gson
 * JsonObject, which leaves field access to the caller.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.google.gson.JsonObject;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ABStrategy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ConfigInfo;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardsResult;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface MapUnityAPI {
    /**
     * The result is a raw Gson JsonObject, so callers read fields by name with no typed model in
     * between.
     */
    @GET(value = "mapchannel/mars_loc")
    Observable<APIResponse<JsonObject>> getCityIds(@Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key, @Query(value = "location") String location);

    @GET(value = "mapchannel/poi_road_info")
    Observable<APIResponse<String>> getPOIRoadInfo(@Query(value = "poiId") String poiId, @Query(value = "userPoint") String userPoint, @Query(value = "type") String type, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * Coordinates are doubles here, while getPOIDetail sends them as strings. foreign, pageSize
     * and page are ints and are always sent.
     */
    @GET(value = "mapchannel/poi_nearby")
    Observable<APIResponse<List<POIDetail>>> getPOINearby(@Query(value = "cityId") String cityId, @Query(value = "poiId") String poiId, @Query(value = "foreign") int foreign, @Query(value = "longitude") double longitude, @Query(value = "latitude") double latitude, @Query(value = "cateIds") String cateIds, @Query(value = "pageSize") int pageSize, @Query(value = "page") int page, @Query(value = "mapsource") String mapSource, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    @GET(value = "mapchannel/poi_detail")
    Observable<APIResponse<POIResponse>> getPOIDetail(@Query(value = "poiId") String poiId, @Query(value = "longitude") String longitude, @Query(value = "latitude") String latitude, @Query(value = "mapsource") String mapSource, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    @GET(value = "mapchannel/mobai_valid")
    Observable<APIResponse<String>> getBicycleValid(@Query(value = "cityId") String cityId, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    @GET(value = "mapchannel/city_link")
    Observable<APIResponse<BusCardsResult>> getBusCards(@Query(value = "entry") String entry, @Query(value = "origin") String origin, @Query(value = "destination") String destination, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * userid is a String in these three store calls, unlike the long userid in the food and
     * platform search APIs.
     */
    @GET(value = "mapchannel/get_poi_store")
    Observable<APIResponse<List<CollectItem>>> getCollectList(@Query(value = "userid") String userId, @Query(value = "cityId") String cityId, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * Takes the same parameters as delCollection, and only the path differs between the two.
     */
    @GET(value = "mapchannel/add_poi_store")
    Observable<APIResponse<String>> addCollection(@Query(value = "poiId") String poiId, @Query(value = "userid") String userId, @Query(value = "cityId") String cityId, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    @GET(value = "mapchannel/del_poi_store")
    Observable<APIResponse<String>> delCollection(@Query(value = "poiId") String poiId, @Query(value = "userid") String userId, @Query(value = "cityId") String cityId, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * Every lookup goes in the single data string. The list elements are the SubwayColorModel type
     * from the transit model package.
     */
    @GET(value = "mapchannel/metro_color")
    Observable<APIResponse<List<SubwayColorModel>>> getSubwayColor(@Query(value = "data") String data, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    @GET(value = "mapchannel/shop_guide_info")
    Observable<APIResponse<FrontAndCommentsResult>> getFrontsAndComments(@Query(value = "poiId") String poiId, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * Takes only the four shared client fields and returns ConfigInfo.
     */
    @GET(value = "mapchannel/config")
    Observable<APIResponse<ConfigInfo>> getOnOff(@Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * This is the only call with a body: requestBody is sent as the POST body while every other
     * argument stays in the URL. The query name here is cityid in lower case, where other calls
     * send cityId, and names are sent exactly as written, so keep each spelling.
     */
    @POST(value = "dispatch")
    Observable<APIResponse<ABStrategy>> postABStrategy(@Query(value = "uuid") String uuid, @Query(value = "version") String version, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "cityid") String cityId, @Body RequestBody requestBody, @Query(value = "function") String function, @Query(value = "key") String key);
}
