/*
 * Declares the user-account HTTP endpoints as an annotated interface, with one GET or POST path
 * per method and an rx Observable of the parsed response as the result, so callers subscribe
 * instead of blocking. Path parameters fill {userId} or {wxAccountId}. POST bodies that carry data
 * are passed as string-to-string maps. One overload of getUserInfo also tags the request with a
 * CacheOrigin through @Origin.
 */
package com.meituan.android.phoenix.model.user.service;

import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.android.phoenix.model.user.bean.HostMeInfoResult;
import com.meituan.android.phoenix.model.user.bean.PhxUserSSOLoginInfo;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

import rx.Observable;

public interface UserService {
    /**
     * 获取用户信息
     *
     * @param userID 用户Id
     * @return 用户信息
     */
    @GET("/user/api/v1/user/info/{userId}")
    Observable<BaseUserInfo> getUserInfo(@Path("userId") long userID);

    /**
     * 获取用户信息
     *
     * @param requestMeta 请求的上下文
     */
    @GET("/user/api/v1/user/info/{userId}")
    Observable<BaseUserInfo> getUserInfo(@Path("userId") long userID, @Origin CacheOrigin requestMeta);

    /**
     * 获取个人信息
     *
     * @return 个人信息
     */
    @GET("/user/api/v1/user/info/self")
    Observable<BaseUserInfo> getSelfUserInfo();

    /**
     * Marked deprecated, so new callers should not depend on it. It still yields BaseUserInfo for
     * the host's own record, while getHostMeInfo reads a different host home-page path with its
     * own result type.
     */
    @GET("/user/api/v1/host/self")
    @Deprecated
    Observable<BaseUserInfo> getLandlordUserInfo();

    @GET("/host/api/v1/host/homePage/me")
    Observable<HostMeInfoResult> getHostMeInfo();

    @GET("/user/api/v1/guest/self")
    Observable<BaseUserInfo> getGuestUserInfo();

    /**
     * Posts the given map as the JSON body and yields the login info the server returns for it.
     */
    @POST("/user/api/v1/sso")
    Observable<PhxUserSSOLoginInfo> doSSOLogin(@Body HashMap<String, String> map);

    @GET("/user/api/v1/user/editUserInfoPage/info")
    Observable<BaseUserInfo> editUserInfoPagePreview();

    @POST("/user/api/v1/host/info")
    Observable<BaseUserInfo> updateLandlordUserInfo(@Body HashMap<String, String> map);

    @POST("/user/api/v1/guest/info")
    Observable<BaseUserInfo> updateGuestUserInfo(@Body HashMap<String, String> map);

    /**
     * Posts with no body at all; the Boolean comes straight from the response.
     */
    @POST("/user/api/v1/token/auth")
    Observable<Boolean> checkIsPhoenixUser();

    @POST("/user/api/v1/zmxy/auth/authcode")
    Observable<Object> updateZmxyAuthCode(@Body HashMap<String, String> map);

    @POST("/user/api/v1/im/pushtoken/update")
    Observable<Object> reportPushToken(@Body HashMap<String, String> map);

    /**
     * The auth token is passed in by the caller as the X-PHX-AUTH-TOKEN header, and the request
     * goes to the logout path together with the map body.
     */
    @POST("/user/api/v1/logout")
    Observable<Object> deletePushToken(@Header("X-PHX-AUTH-TOKEN") String xphxAuthToken, @Body HashMap<String, String> map);

    @GET("/user/api/v1/wx/checkBind/{wxAccountId}")
    Observable<Boolean> checkUserBindWxService(@Path("wxAccountId") long wxAccountId);
}
