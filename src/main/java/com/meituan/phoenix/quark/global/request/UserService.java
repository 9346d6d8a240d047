/*
 * Retrofit interface for user account calls, each an RxJava Observable. It reads the current
 * user's info as host, as guest or combined, reads another user's info by id, reads and updates
 * verification info, and posts push-token logout and update requests.
 */
package com.meituan.phoenix.quark.global.request;

import com.meituan.phoenix.quark.global.BaseUserInfo;
import com.meituan.phoenix.quark.global.model.PhxVerifyInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;

import rx.Observable;

public interface UserService {
    /**
     * Marked deprecated by its own comment in favour of getSelfUserInfo, which returns the same
     * BaseUserInfo type.
     */
    @Deprecated // 查询用户信息请使用getSelfUserInfo 接口
    @GET("/user/api/v1/host/self")
    Observable<BaseUserInfo> getLandlordUserInfo();

    @GET("/user/api/v1/guest/self")
    Observable<BaseUserInfo> getGuestUserInfo();

    @GET("/user/api/v1/user/info/self")
    Observable<BaseUserInfo> getSelfUserInfo();

    /**
     * uid fills the {userId} path segment.
     */
    @GET("/user/api/v1/user/info/{userId}")
    Observable<BaseUserInfo> getUserInfo(@Path("userId") long uid);

    @GET("/user/api/v1/verifyInfo")
    Observable<PhxVerifyInfo> getVerifyInfo();
    /**
     * Posts the string map as the request body. The Observable is typed Object, so the reply
     * content is not modelled.
     */
    @POST("/user/api/v1/verifyInfo")
    Observable<Object> updateVerifyInfo(@Body HashMap<String, String> body);


    /**
     * The auth token is passed in explicitly as the X-PHX-AUTH-TOKEN header, alongside a string
     * map body.
     */
    @POST("/user/api/v1/logout")
    Observable<Object> deletePushToken(@Header("X-PHX-AUTH-TOKEN") String authToken,
                               @Body HashMap<String, String> body);

    @POST("/user/api/v1/im/pushtoken/update")
    Observable<Object> reportPushToken(@Body HashMap<String, String> body);

}
