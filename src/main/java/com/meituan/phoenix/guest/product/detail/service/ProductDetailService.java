/*
 * Declares Retrofit POST calls for the product detail screen; each sends its request fields as a
 * String map body and returns an RxJava Observable.
 */
package com.meituan.phoenix.guest.product.detail.service;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface ProductDetailService {
    @POST(value = "/cprod/api/v1/product/info")
    Observable<ProductDetailBean> getProductDetail(@Body HashMap<String, String> map);
    /**
     * The response is left untyped as Object.
     */
    @POST(value = "/user/api/v1/im/counsel/update")
    Observable<Object> updateCounsel(@Body HashMap<String, String> map);
}
