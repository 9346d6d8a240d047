/*
 * Declares a single GET that fetches trip-sharing information for one order, keyed by orderId and
 * decoded into TripShareInfoModel.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.model.share.TripShareInfoModel;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IShareService {

    //分享行程 share/iapp/v1/getTripShareInfo
    @GET("share/iapp/v1/getTripShareInfo")
    Observable<TripShareInfoModel> getTripShareInfo(@Query("orderId") String orderId);
}
