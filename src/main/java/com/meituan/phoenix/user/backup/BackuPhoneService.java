/*
 * Retrofit-style interface declaring three POST calls under one backup-mobile path; the send and
 * verify calls post a string map as the request body, the delete call posts none, and each returns
 * an Rx Observable.
 */
package com.meituan.phoenix.user.backup;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface BackuPhoneService {

    @POST("/user/api/v1/host/backupMobile/sendVerifyCode")
    Observable<Object> sendVerifyCode(@Body HashMap<String,String> params);

    @POST("/user/api/v1/host/backupMobile/verify")
    Observable<Object> doVerify(@Body HashMap<String,String> params);

    @POST("/user/api/v1/host/backupMobile/del")
    Observable<Object> deleteBackupPhone();
}
