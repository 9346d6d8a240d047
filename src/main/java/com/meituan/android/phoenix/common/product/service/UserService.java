/*
 * Declares Retrofit-style user calls, each returning an rx Observable: the own, guest, host or any
 * user's profile as BaseUserInfo, a token check, single sign-on login, and reading or updating
 * verification info.
 */
package com.meituan.android.phoenix.common.product.service;

import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.android.phoenix.model.product.detail.PhxUserSSOLoginInfo;
import com.meituan.android.phoenix.model.product.detail.PhxVerifyInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

import rx.Observable;

public interface UserService {

    @GET("/user/api/v1/user/info/self")
    Observable<BaseUserInfo> getSelfUserInfo();

    @GET("/user/api/v1/guest/self")
    Observable<BaseUserInfo> getGuestUserInfo();

    @GET("/user/api/v1/host/self")
    @Deprecated
    Observable<BaseUserInfo> getLandlordUserInfo();

    @GET("/user/api/v1/user/info/{userId}")
    Observable<BaseUserInfo> getUserInfo(@Path("userId")long userId);

    @POST("/user/api/v1/token/auth")
    Observable<Boolean> checkIsPhoenixUser();

    @POST("/user/api/v1/sso")
    Observable<PhxUserSSOLoginInfo> doSSOLogin(@Body HashMap<String, String> params);

    /**
     * The same path serves reading (GET) and updating (POST) verification info; only the HTTP
     * method differs.
     */
    @GET("/user/api/v1/verifyInfo")
    Observable<PhxVerifyInfo> getVerifyInfo();

    @POST("/user/api/v1/verifyInfo")
    Observable<Object> updateVerifyInfo(@Body HashMap<String, String> realname);
}
