/*
 * Declares user endpoints for verification info, host role and the zmxy auth prepare step.
 * Verification info can be read without an id or for a given user id, and written with a string
 * map.
 */
package com.meituan.android.phoenix.model.user;

import com.meituan.android.phoenix.model.user.bean.HostRoleInfo;
import com.meituan.android.phoenix.model.product.detail.PhxVerifyInfo;
import com.meituan.phoenix.user.model.PhxZmxyAuthPrepareInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

import rx.Observable;

public interface ZgUserService {
    @GET("/user/api/v1/verifyInfo")
    Observable<PhxVerifyInfo> getVerifyInfo();

    /**
     * The user id goes into the path, whereas getVerifyInfo sends no id.
     */
    @GET("/user/api/v1/user/verifyInfo/{userId}")
    Observable<PhxVerifyInfo> getUserVerifyInfoById(@Path("userId") long userId);

    /**
     * Shares its path with getVerifyInfo; only the HTTP method differs, GET reading and POST
     * writing.
     */
    @POST("/user/api/v1/verifyInfo")
    Observable<Object> updateVerifyInfo(@Body HashMap<String, String> data);

    @GET("/host/api/v1/host/getRole")
    Observable<HostRoleInfo> getUserRole();

    @POST("/user/api/v1/zmxy/auth/prepare")
    Observable<PhxZmxyAuthPrepareInfo> getZmxyAuthPrepareInfo(@Body HashMap<String, String> data);
}
