/*
 * Retrofit service declaring two POST endpoints that both return game base info as an RxJava
 * Observable; MGCRetrofitOutput.getNetService builds the implementation.
 */
package com.meituan.android.mgc.network.func;

import com.meituan.android.mgc.network.entity.reponse.MGCGameBaseInfoResponse;
import com.meituan.android.mgc.network.entity.request.MGCGameBaseInfoRequest;
import com.meituan.android.mgc.network.entity.request.MGCGameDebugRequest;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IMGCBundleNetGateService {

    @POST("api/v3/mg/getBaseInfo")
    Observable<MGCGameBaseInfoResponse> getGameBaseInfo(@Body MGCGameBaseInfoRequest mgcGameBaseInfoRequest);


    /**
     * Debug lookup shares the response type with getGameBaseInfo but sends only an app ID and
     * resource version.
     */
    @POST("api/v3/mg/getDebugBaseInfo")
    Observable<MGCGameBaseInfoResponse> getDebugGameBaseInfo(@Body MGCGameDebugRequest mgcGameDebugRequest);

}
