package com.meituan.android.phoenix.common.product.service;

import com.meituan.android.phoenix.common.product.bean.BaseUserInfo;
import com.meituan.android.phoenix.common.product.bean.PhxUserSSOLoginInfo;
import com.meituan.android.phoenix.common.product.bean.PhxVerifyInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

import rx.e;

public interface UserService {

    @GET("/user/api/v1/user/info/self")
    e<BaseUserInfo> getSelfUserInfo();

    @GET("/user/api/v1/guest/self")
    e<BaseUserInfo> getGuestUserInfo();

    /**
     * Kept callable but deprecated. Prefer getSelfUserInfo or getGuestUserInfo.
     */
    @GET("/user/api/v1/host/self")
    @Deprecated
    e<BaseUserInfo> getLandlordUserInfo();

    @GET("/user/api/v1/user/info/{userId}")
    e<BaseUserInfo> getUserInfo(@Path("userId")long userId);

    /**
     * This is a POST with no body, and the answer comes back only as the Boolean.
     */
    @POST("/user/api/v1/token/auth")
    e<Boolean> checkIsPhoenixUser();

    @POST("/user/api/v1/sso")
    e<PhxUserSSOLoginInfo> doSSOLogin(@Body HashMap<String, String> params);

    @GET("/user/api/v1/verifyInfo")
    e<PhxVerifyInfo> getVerifyInfo();

    /**
     * The whole map is the request body, despite the parameter name.
     */
    @POST("/user/api/v1/verifyInfo")
    e<Object> updateVerifyInfo(@Body HashMap<String, String> realname);
}
