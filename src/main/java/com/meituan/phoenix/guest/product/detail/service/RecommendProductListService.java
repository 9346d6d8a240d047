/*
 * Declares one Retrofit POST call for recommended products; request fields go in a String map body
 * and the Observable emits a list of ProductBean.
 */
package com.meituan.phoenix.guest.product.detail.service;

import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface RecommendProductListService {
    @POST(value = "/cprod/api/v1/searchProduct/recommend")
    Observable<List<ProductBean>> getRecommendProductList(@Body HashMap<String, String> map);
}
