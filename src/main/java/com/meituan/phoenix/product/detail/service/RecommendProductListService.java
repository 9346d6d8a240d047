/*
 * Posts a string-to-string map to the recommendation search endpoint and emits the returned
 * products as a List of ProductBean through an rx Observable.
 */
package com.meituan.phoenix.product.detail.service;

import com.meituan.phoenix.product.list.ProductBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface RecommendProductListService {
    @POST("/cprod/api/v1/searchProduct/recommend")
    Observable<List<ProductBean>> getRecommendProductList(@Body HashMap<String, String> hashMap);
}
