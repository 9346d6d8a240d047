/*
 * Declares one POST call that sends a string map as the request body and emits the parsed brand
 * list as an Observable.
 */
package com.meituan.android.phoenix.common.main.v3.brandhomestay;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

public interface BrandHomestayService {
    @POST("/search/api/v1/homepage/brand-pois")
    rx.Observable<BrandPoiListBean> getBrandPoi(@Body HashMap<String, String> hashMap);
}
