/*
 * Retrofit calls for ad resources: car icon data from a fixed path, and raw file downloads from
 * any URL.
 */
package com.meituan.android.qcsc.business.operation.ad.network;

import com.meituan.android.qcsc.business.operation.ad.car.model.CarIcon;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Streaming;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

public interface IAdvertiseService {

    @GET("iapp/v1/ad/carIcons")
    Observable<CarIcon> getCarIcons();

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
}
