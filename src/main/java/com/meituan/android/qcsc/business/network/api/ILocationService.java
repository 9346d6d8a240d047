/*
 * Declares the map and place requests: off-site suggestions, pickup and destination suggestions,
 * reverse lookup of names and POI details, address search, city lists, map scenes and nearby
 * drivers. It also declares two form-posted reports. Most methods return RxJava Observables, but
 * reportLocation and reportSearchPoiInfo return a Call that the caller must execute or enqueue
 * itself. Coordinates go out as double query values.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.model.location.CitySuggest;
import com.meituan.android.qcsc.business.model.location.CityListModel;
import com.meituan.android.qcsc.business.model.location.CurrentMapSceneModel;
import com.meituan.android.qcsc.business.model.location.LocationInfoModel;
import com.meituan.android.qcsc.business.model.location.PoiLocationInfoModel;
import com.meituan.android.qcsc.business.model.location.SuggestPoiModel;
import com.meituan.android.qcsc.business.model.trip.NearByDriversModel;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface ILocationService {

    /**
     * Shares its method name with the parameterless getCurrentMapAnimateScene() further down. The
     * argument list decides which path is requested and whether a CitySuggest or a
     * CurrentMapSceneModel comes back.
     */
    @GET("geo/iapp/v1/getOffSiteSuggest")
    Observable<CitySuggest> getCurrentMapAnimateScene(@Query("lat") double selectLat,
                                                      @Query("lng") double selectLng);

    /**
     * openUserGuide is the only extra over the destination variant. cityId is a String here,
     * unlike the int in searchLocation.
     */
    @GET("geo/iapp/v1/suggestFrom")
    Observable<SuggestPoiModel> getSuggestPoiForDeparture(@Query("lat") double selectLat,
                                                          @Query("lng") double selectLng,
                                                          @Query("ulat") double ulat,
                                                          @Query("ulng") double ulng,
                                                          @Query("cityId") String cityId,
                                                          @Query("openUserGuide") int openUserGuide);

    @GET("geo/iapp/v1/suggestTo")
    Observable<SuggestPoiModel> getSuggestPoiForDestination(@Query("lat") double selectLat,
                                                            @Query("lng") double selectLng,
                                                            @Query("ulat") double ulat,
                                                            @Query("ulng") double ulng,
                                                            @Query("cityId") String cityId);

    /**
     * Uses the same path as getSuggestPoiForDestination and adds only poiSearchType; both return
     * SuggestPoiModel.
     */
    @GET("geo/iapp/v1/suggestTo")
    Observable<SuggestPoiModel> getSuggestPoiForDestinationJSJ(@Query("lat") double selectLat,
                                                               @Query("lng") double selectLng,
                                                               @Query("ulat") double ulat,
                                                               @Query("ulng") double ulng,
                                                               @Query("poiSearchType") int poiSearchType,
                                                               @Query("cityId") String cityId);

    /**
     * The whole position payload travels as one pre-serialized string in the info form field.
     */
    @FormUrlEncoded
    @POST("report/iapp/v1/position")
    Call<Object> reportLocation(@Field("info") String pos);

    @FormUrlEncoded
    @POST("report/iapp/v1/poiSelect")
    Call<Object> reportSearchPoiInfo(@Field("info") String info);

    /**
     * The parameter names differ from the query names: fromLat and fromLng go out as lat and lng,
     * and toLat and toLng go out as ulat and ulng.
     */
    @GET("geo/iapp/v1/locationName")
    Observable<LocationInfoModel> getLocationInfo(
            @Query("lat") double fromLat, @Query("lng") double fromLng,
            @Query("ulat") double toLat, @Query("ulng") double toLng
    );

    /**
     * Every map entry becomes a query parameter, so callers choose the keys; an empty map sends
     * none.
     */
    @GET("geo/iapp/v1/locationInfo")
    Observable<PoiLocationInfoModel> getPoiLocationInfo(@QueryMap Map<String, Object> queryParams);

    /**
     * 根据城市名 或者 cityId 来搜索  地址
     */
    @GET("geo/iapp/v2/search")
    Observable<Object> searchLocation(
            @Query("cityId") int cityId, @Query("searchType") int sypeType,
            @Query("searchInput") String searchInput, @Query("cityName") String cityName
    );

    @GET("geo/iapp/v1/sdkSelect")
    Observable<Object> checkLocationSwitch();

    // 获取城市list
    @GET("geo/iapp/v1/cities")
    Observable<CityListModel> getCities(@Query("version") String version, @Query("filter") int filter);

    @GET("iapp/v1/special/scene")
    Observable<CurrentMapSceneModel> getCurrentMapAnimateScene();

    /**
     * Sends three coordinate pairs, longitude/latitude, aLng/aLat and bLng/bLat, each with
     * longitude first. This is the reverse of the lat-first parameter order used elsewhere in this
     * interface.
     */
    @GET("geo/iapp/v3/nearByDrivers")
    Observable<NearByDriversModel> getNearByDrivers(
            @Query("longitude") double longitude, @Query("latitude") double latitude,
            @Query("aLng") double aLng, @Query("aLat") double aLat,
            @Query("bLng") double bLng, @Query("bLat") double bLat,
            @Query("stage") int stage, @Query("reserveType") int reserveType, @Query("businessType") int businessType
    );
}
