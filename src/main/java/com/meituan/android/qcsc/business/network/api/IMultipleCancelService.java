/*
 * Declares the cancellation-reason pair: one GET fetches the list of reason tags and one POST
 * submits a CancelReasonRequest as a JSON body.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.multiplecancel.CancelReasonRequest;
import com.meituan.android.qcsc.business.model.trip.CancelReasonTagModel;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

import rx.Observable;

/**
 * fetchCancelReasons decodes straight into a List, so its response body must convert to an array
 * of CancelReasonTagModel rather than a single object.
 */
public interface IMultipleCancelService {
    /**
     * 提交取消原因接口
     */
    @Headers("Content-Type: application/json")
    @POST("iapp/v1/order/multipleCancelReason")
    Observable<Object> postCancelReason(@Body CancelReasonRequest request);

    /**
     * 多业务取消原因列表
     */
    @GET("iapp/v1/order/multipleCancelTags")
    Observable<List<CancelReasonTagModel>> fetchCancelReasons();
}
