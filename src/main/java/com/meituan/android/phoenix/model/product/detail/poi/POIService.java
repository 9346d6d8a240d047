/*
 * Declares three POST endpoints for a point of interest: its detail, a flat list of its goods, and
 * one goods detail. Each takes a string map body plus a CacheOrigin passed through @Origin, so the
 * caller picks the origin on every request.
 */
package com.meituan.android.phoenix.model.product.detail.poi;

import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface POIService {
    @POST("/cprod/api/v1/poi/poiDetail")
    Observable<POIDetailBean> getPOIDetail(@Body HashMap<String, String> data, @Origin CacheOrigin origin);

    @POST("/cprod/api/v1/poi/goodsFlat")
    Observable<List<PoiGoodsFlat>> getPOIGoodsList(@Body HashMap<String, String> data, @Origin CacheOrigin origin);

    @POST("/cprod/api/v1/poi/goodsDetail")
    Observable<PoiGoodsDetail> getPOIGoodsDetail(@Body HashMap<String, String> data, @Origin CacheOrigin origin);
}
