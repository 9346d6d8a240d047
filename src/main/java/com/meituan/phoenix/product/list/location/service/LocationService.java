/*
 * Retrofit-style API that fetches one city's location data; the cityId fills the path, so city 10
 * requests .../landmarkAndAreaOfCity/10.
 */
package com.meituan.phoenix.product.list.location.service;

import com.meituan.phoenix.product.list.location.model.LocationInfoBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface LocationService {
    @GET("/cprod/api/v1/gis/landmarkAndAreaOfCity/{cityId}")
    Observable<LocationInfoBean> getLocationInfo(@Path("cityId") Integer cityId);
}
