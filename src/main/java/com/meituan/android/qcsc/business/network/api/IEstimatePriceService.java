/*
 * Declares two generations of the price-estimate request, both taking the same Map of parameters
 * but encoding it differently.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.model.order.OrderEstimationV6;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

public interface IEstimatePriceService {

    //估价接口
    @FormUrlEncoded
    @POST("geo/iapp/v5/estimatePrice")
    Observable<Object> estimatePrice(@FieldMap Map<String, Object> field);

    /**
     * v6 serializes the whole map as one JSON body, while v5 sends each entry as a separate form
     * field.
     */
    @Headers("Content-Type: application/json")
    @POST("geo/iapp/v6/estimatePrice")
    Observable<OrderEstimationV6> estimatePriceV6(@Body Map<String, Object> field);

}
