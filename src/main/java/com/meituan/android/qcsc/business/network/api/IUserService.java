/*
 * Declares the user-profile requests: saving or clearing a stored position, reading remote user
 * settings and stored positions, suggesting destinations, and reading or updating trip-share
 * settings. setUserPosition and cleanPosition both carry positionType as an int form field. Writes
 * are form-encoded POSTs and reads are parameterless GETs, except getSuggestDest, which is a POST.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.model.location.SuggestDestModel;
import com.meituan.android.qcsc.business.model.location.UserPositionModel;
import com.meituan.android.qcsc.business.model.share.SecurityTripShareModel;
import com.meituan.android.qcsc.business.model.user.RemoteUserConfigModel;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * In addSecurityTripShare, beginTime, endTime and shareTripId are longs and shareSwitch is an int,
 * all passed through without checks or conversion.
 */
public interface IUserService {

    //上报用户地址
    @FormUrlEncoded
    @POST("iapp/v1/user/position")
    Observable<Object> setUserPosition(@Field("positionType") int positionType,
                                       @Field("lng") double lng, @Field("lat") double lat,
                                       @Field("ulng") double ulng, @Field("ulat") double ulat,
                                       @Field("displayName") String displayName,
                                       @Field("address") String address,
                                       @Field("poiId") String poiId,
                                       @Field("poiSource") String poiSource,
                                       @Field("category") String category,
                                       @Field("sourceStr") String sourceStr
    );

    /**
     * Takes only positionType, the same int field that setUserPosition sends first.
     */
    @FormUrlEncoded
    @POST("iapp/v1/user/clean")
    Observable<Object> cleanPosition(@Field("positionType") int positionType);

    /**
     * getRemoteUserConfig and getUserPosition read different paths, v2 user/info and v1
     * user/settings, into separate models.
     */
    @GET("iapp/v2/user/info")
    Observable<RemoteUserConfigModel> getRemoteUserConfig();

    //获取用户地址设置  -> /iapp/v1/user/settings
    @GET("iapp/v1/user/settings")
    Observable<UserPositionModel> getUserPosition();

    /**
     * Although it only reads a suggestion, this is a form POST carrying channelCode plus the
     * destination coordinates, POI id and POI name.
     */
    @FormUrlEncoded
    @POST("geo/iapp/v3/suggestDest")
    Observable<SuggestDestModel> getSuggestDest(@Field("channelCode") String channelCode,
                                                @Field("destLat") double destLat,
                                                @Field("destLng") double destLng,
                                                @Field("destPoiId") String destPoiId,
                                                @Field("destPoiName") String destPoiName);

    //行程分享 /iapp/v1/user/getShareTrip
    @GET("iapp/v1/user/getShareTrip")
    Observable<SecurityTripShareModel> getSecurityTripShare();

    //行程分享 /iapp/v1/user/addShareTrip
    @FormUrlEncoded
    @POST("iapp/v1/user/addShareTrip")
    Observable<Object> addSecurityTripShare(@Field("shareSwitch") int shareSwitch,
                                            @Field("beginTime") long beginTime,
                                            @Field("endTime") long endTime,
                                            @Field("shareTripId") long shareTripId);

}
