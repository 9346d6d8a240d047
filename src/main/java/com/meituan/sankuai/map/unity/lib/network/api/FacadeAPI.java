/*
 * Declares the Retrofit-style endpoints for routing, geocoding, place search, input suggestions
 * and transit arrival times. Each method returns an RxJava Observable of an APIResponse around the
 * parsed body. Five methods share the relative "routing" path, so only the mode argument tells the
 * server which result is wanted, while the method chosen decides how the body is parsed. Most
 * calls repeat os, sdkVersion, version and key, and callers supply them each time. Nothing here
 * picks threads, so subscribers choose the schedulers.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.models.geo.GeoDetailResult;
import com.meituan.sankuai.map.unity.lib.models.geo.GeoQueryResult;
import com.meituan.sankuai.map.unity.lib.models.poi.PoiResult;
import com.meituan.sankuai.map.unity.lib.models.poi.SuggestResult;
import com.meituan.sankuai.map.unity.lib.models.route.DrivingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.models.route.WalkingRoute;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface FacadeAPI {
    /**
     * Of the four route calls, only driving adds multipath and tmc to the parameters the other
     * three share. Its body is parsed as a list of DrivingRoute.
     */
    @GET(value = "routing")
    Observable<APIResponse<List<DrivingRoute>>> getDrivingRoute(@Query(value = "origin") String origin, @Query(value = "destination") String destination, @Query(value = "originPoiId") String originPoiId, @Query(value = "destinationPoiId") String destinationPoiId, @Query(value = "mode") String mode, @Query(value = "multipath") String multipath, @Query(value = "tmc") String tmc, @Query(value = "strategy") String strategy, @Query(value = "extensions") String extensions, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * Walking, riding and transit take the same eleven string parameters and differ only in result
     * type, so the mode value sent must match the method used.
     */
    @GET(value = "routing")
    Observable<APIResponse<List<WalkingRoute>>> getWalkingRoute(@Query(value = "origin") String origin, @Query(value = "destination") String destination, @Query(value = "originPoiId") String originPoiId, @Query(value = "destinationPoiId") String destinationPoiId, @Query(value = "mode") String mode, @Query(value = "strategy") String strategy, @Query(value = "extensions") String extensions, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    @GET(value = "routing")
    Observable<APIResponse<List<RidingRoute>>> getRidingRoute(@Query(value = "origin") String origin, @Query(value = "destination") String destination, @Query(value = "originPoiId") String originPoiId, @Query(value = "destinationPoiId") String destinationPoiId, @Query(value = "mode") String mode, @Query(value = "strategy") String strategy, @Query(value = "extensions") String extensions, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    @GET(value = "routing")
    Observable<APIResponse<List<TransitRoute>>> getTransitRoute(@Query(value = "origin") String origin, @Query(value = "destination") String destination, @Query(value = "originPoiId") String originPoiId, @Query(value = "destinationPoiId") String destinationPoiId, @Query(value = "mode") String mode, @Query(value = "strategy") String strategy, @Query(value = "extensions") String extensions, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * Under Retrofit URL rules the leading slash resolves this path from the host root, dropping
     * any path in the base URL, unlike the relative paths around it. It also sends no os,
     * sdkVersion or version.
     */
    @GET(value = "/geoquery/analysis")
    Observable<APIResponse<GeoQueryResult>> geoQuery(@Query(value = "location") String location, @Query(value = "key") String key, @Query(value = "query") String query, @Query(value = "city") String city, @Query(value = "scenario") String scenario);

    /**
     * radius, pagesize, page and citylimit are primitives, so they are always sent, and citylimit
     * goes as the text true or false. Unlike suggest, this call also sends scenario.
     */
    @GET(value = "search")
    Observable<APIResponse<PoiResult>> search(@Query(value = "key") String key, @Query(value = "keyword") String keyword, @Query(value = "location") String location, @Query(value = "city") String city, @Query(value = "region") String region, @Query(value = "radius") int radius, @Query(value = "orderby") String orderBy, @Query(value = "scenario") String scenario, @Query(value = "citylimit") boolean cityLimit, @Query(value = "pagesize") int pageSize, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "page") int page);

    /**
     * Takes the same parameters as search except scenario, and parses into SuggestResult instead
     * of PoiResult.
     */
    @GET(value = "tip")
    Observable<APIResponse<SuggestResult>> suggest(@Query(value = "key") String key, @Query(value = "keyword") String keyword, @Query(value = "location") String location, @Query(value = "city") String city, @Query(value = "region") String region, @Query(value = "radius") int radius, @Query(value = "orderby") String orderBy, @Query(value = "citylimit") boolean cityLimit, @Query(value = "pagesize") int pageSize, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "page") int page);

    /**
     * radius is an int and is always present. The result reuses the map SDK's ReGeoCodeResult type
     * rather than a model from this module.
     */
    @GET(value = "regeo")
    Observable<APIResponse<ReGeoCodeResult>> reGeo(@Query(value = "key") String key, @Query(value = "location") String location, @Query(value = "radius") int radius, @Query(value = "extensions") String extensions, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "scenario") String scenario);

    /**
     * Sends only key and id, none of the client fields the other calls carry.
     */
    @GET(value = "geodetail")
    Observable<APIResponse<GeoDetailResult>> geoDetail(@Query(value = "key") String key, @Query(value = "id") String id);

    /**
     * Uses the same routing path as getDrivingRoute with the same parameters minus originPoiId and
     * destinationPoiId, but parses the list as ETAInfo.
     */
    @GET(value = "routing")
    Observable<APIResponse<List<ETAInfo>>> getETA(@Query(value = "origin") String origin, @Query(value = "destination") String destination, @Query(value = "mode") String mode, @Query(value = "multipath") String multipath, @Query(value = "tmc") String tmc, @Query(value = "strategy") String strategy, @Query(value = "extensions") String extensions, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version, @Query(value = "key") String key);

    /**
     * Declared as a POST, yet every argument is a query parameter and no body is declared, so all
     * values travel in the URL. lineList is a single string, so callers join any list before the
     * call.
     */
    @POST(value = "mapchannel/real_time_bus")
    Observable<APIResponse<TransitEtaResult>> getTransitEta(@Query(value = "key") String key, @Query(value = "origin") String origin, @Query(value = "destination") String destination, @Query(value = "lineList") String lineList, @Query(value = "os") String os, @Query(value = "sdkVersion") String sdkVersion, @Query(value = "version") String version);
}
