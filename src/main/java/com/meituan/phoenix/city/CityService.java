/*
 * Declares Retrofit endpoints as RxJava observables: the on-sale city list the picker loads, and a
 * lookup mapping a city id in the path to a Long.
 */
package com.meituan.phoenix.city;

import com.meituan.phoenix.city.model.CityBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

public interface CityService {
    @GET("/cprod/api/v1/gis/queryMtCityId/{cityId}")
    rx.Observable<Long> getMtCityId(@Path("cityId") long cityId);

    @GET("/cprod/api/v1/gis/onSaleCity")
    rx.Observable<List<CityBean>> getOnSaleCity();
}
