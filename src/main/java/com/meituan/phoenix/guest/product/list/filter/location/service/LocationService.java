/*
 * Declares a GET call that returns a city's landmark and area data as an RxJava Observable of
 * LocationInfoBean, with cityId filling the path segment.
 */
package com.meituan.phoenix.guest.product.list.filter.location.service;

import com.meituan.phoenix.guest.product.list.filter.location.model.LocationInfoBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface LocationService {
    @GET("/cprod/api/v1/gis/landmarkAndAreaOfCity/{cityId}")
    Observable<LocationInfoBean> getLocationInfo(@Path("cityId") Integer cityId);
}
