/*
 * Retrofit endpoint that loads one product's highlight data, putting productId into the URL path,
 * and emits it as a BrightBean through an RxJava Observable.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.bright;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

public interface BrightService {
    @GET("/cprod/api/v1/product/bright/{productId}")
    rx.Observable<BrightBean> getBrightBean(@Path("productId") long productId);

}
