/*
 * Declares two Retrofit endpoints that return RxJava Observables: one reads the host's IVR
 * settings as PhxIvrConfigInfo, and one posts changed settings back.
 */
package com.meituan.phoenix.user.setting.notification;

import com.meituan.phoenix.user.setting.notification.model.PhxIvrConfigInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface NotificationService {
    /**
     * The body is sent as a flat string-to-string map, and the response is left untyped as Object.
     */
    @POST("/user/api/v1/host/saveIvrHostInfo")
    Observable<Object> updateIvrConfigInfo(@Body HashMap<String, String> postBody);

    @GET("/user/api/v1/host/getIvrHostInfo")
    Observable<PhxIvrConfigInfo> getIvrConfigInfo();
}
