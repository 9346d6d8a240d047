// Stand-in for the map module's request manager of its search and route service (FacadeAPI): one for
// points at home and one for points abroad (both at the app's API host here, the services not being
// in this tree); each call goes out on an IO thread and answers its subscriber on the main thread
// with the result of a 200 answer, any other status as an error.
package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.meituan.sankuai.map.unity.lib.models.geo.GeoDetailResult;
import com.meituan.sankuai.map.unity.lib.models.geo.GeoQueryResult;
import com.meituan.sankuai.map.unity.lib.models.poi.PoiResult;
import com.meituan.sankuai.map.unity.lib.models.poi.SuggestResult;
import com.meituan.sankuai.map.unity.lib.models.route.DrivingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.models.route.WalkingRoute;
import com.meituan.sankuai.map.unity.lib.network.api.FacadeAPI;

import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;

import java.util.List;

import rx.Subscriber;

public class RouteApi {
    private static final RouteApi HOME = new RouteApi(false);
    private static final RouteApi ABROAD = new RouteApi(true);
    final boolean foreign;

    private RouteApi(boolean foreign) {
        this.foreign = foreign;
    }

    public static RouteApi getInstance(boolean foreign) {
        return foreign ? ABROAD : HOME;
    }

    FacadeAPI api() {
        return HttpManager.service(FacadeAPI.class);
    }

    public void searchPoi(String keyword, String location, String city, String region, int radius, String orderBy, String scenario,
                          boolean cityLimit, int pageSize, int page, Subscriber<PoiResult> subscriber) {
        HttpManager.subscribe(HttpManager.result(api().search(HttpManager.key(), keyword, location, city, region, radius, orderBy, scenario, cityLimit,
                pageSize, HttpManager.OS, HttpManager.SDK_VERSION, HttpManager.version(), page)), subscriber);
    }

    /** The time and length of the way between two points ("latitude,longitude") by a mode (WALKING, DRIVING, ...). */
    public void getRoutes(String origin, String destination, String mode, String multipath, String tmc, String strategy, String extensions,
                          Subscriber<List<ETAInfo>> subscriber) {
        HttpManager.subscribe(HttpManager.result(api().getETA(origin, destination, mode, multipath, tmc, strategy, extensions, HttpManager.OS,
                HttpManager.SDK_VERSION, HttpManager.version(), HttpManager.key())), subscriber);
    }

    public void requestDrivingRoute(String origin, String destination, String originPoiId, String destinationPoiId, String multipath, String tmc,
                                    String strategy, String extensions, Subscriber<APIResponse<List<DrivingRoute>>> subscriber) {
        HttpManager.subscribe(api().getDrivingRoute(origin, destination, originPoiId, destinationPoiId, "DRIVING", multipath, tmc, strategy, extensions,
                HttpManager.OS, HttpManager.SDK_VERSION, HttpManager.version(), HttpManager.key()), subscriber);
    }

    public void requestRidingRoute(String origin, String destination, String originPoiId, String destinationPoiId, String strategy, String extensions,
                                   Subscriber<APIResponse<List<RidingRoute>>> subscriber) {
        HttpManager.subscribe(api().getRidingRoute(origin, destination, originPoiId, destinationPoiId, "RIDING", strategy, extensions,
                HttpManager.OS, HttpManager.SDK_VERSION, HttpManager.version(), HttpManager.key()), subscriber);
    }

    public void requestWalkingRoutes(String origin, String destination, String originPoiId, String destinationPoiId, String strategy, String extensions,
                                     Subscriber<APIResponse<List<WalkingRoute>>> subscriber) {
        HttpManager.subscribe(api().getWalkingRoute(origin, destination, originPoiId, destinationPoiId, "WALKING", strategy, extensions,
                HttpManager.OS, HttpManager.SDK_VERSION, HttpManager.version(), HttpManager.key()), subscriber);
    }

    /** The area that a geo request id names, asked at a point ("longitude,latitude" on the wire). */
    public void queryGeo(String geoRequestId, String lat, String lon, Subscriber<GeoQueryResult> subscriber) {
        HttpManager.subscribe(HttpManager.result(api().geoQuery(lon + "," + lat, HttpManager.key(), geoRequestId, "", "")), subscriber);
    }

    public void getGeoDetail(String geoRequestId, Subscriber<GeoDetailResult> subscriber) {
        HttpManager.subscribe(HttpManager.result(api().geoDetail(HttpManager.key(), geoRequestId)), subscriber);
    }

    public void reverseGeocode(String location, int radius, String extensions, String scenario, Subscriber<ReGeoCodeResult> subscriber) {
        HttpManager.subscribe(HttpManager.result(api().reGeo(HttpManager.key(), location, radius, extensions, HttpManager.OS, HttpManager.SDK_VERSION,
                HttpManager.version(), scenario)), subscriber);
    }

    public void searchSuggestion(String keyword, String location, String city, String region, int radius, String orderBy,
                                 boolean cityLimit, int pageSize, int page, Subscriber<SuggestResult> subscriber) {
        HttpManager.subscribe(HttpManager.result(api().suggest(HttpManager.key(), keyword, location, city, region, radius, orderBy, cityLimit,
                pageSize, HttpManager.OS, HttpManager.SDK_VERSION, HttpManager.version(), page)), subscriber);
    }

    /** The transit plans between two points ("longitude,latitude"); the service plans for now, in the city of the points. */
    public void getTransitRoutes(String origin, String destination, String time, String city, String strategy, String extensions,
                                 Subscriber<APIResponse<List<TransitRoute>>> subscriber) {
        HttpManager.subscribe(api().getTransitRoute(origin, destination, null, null, "TRANSIT", strategy, extensions,
                HttpManager.OS, HttpManager.SDK_VERSION, HttpManager.version(), HttpManager.key()), subscriber);
    }

    /** When the next vehicles of a transit plan's lines reach its first stop. */
    public void getTransitEta(String origin, String lineList, String time, Subscriber<APIResponse<TransitEtaResult>> subscriber) {
        HttpManager.subscribe(api().getTransitEta(HttpManager.key(), origin, null, lineList, HttpManager.OS, HttpManager.SDK_VERSION,
                HttpManager.version()), subscriber);
    }
}
