/*
 * Two endpoints, for a product's detail and for its market info. Each posts a string-to-string map
 * as the request body and emits the parsed bean through an rx Observable.
 */
package com.meituan.phoenix.product.detail.service;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface ProductDetailService {
    @POST("/cprod/api/v1/product/info")
    Observable<ProductDetailBean> getProductDetail(@Body HashMap<String, String> hashMap);

    @POST("/cprod/api/v1/product/marketInfo")
    Observable<MarketInfoBean> getMarketInfo(@Body HashMap<String, String> hashMap);
}
