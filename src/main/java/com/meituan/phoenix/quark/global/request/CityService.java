/*
 * Retrofit endpoints that return city lists as RxJava Observables. getAllCityList reads the
 * province-city path and getOnSaleCity reads the on-sale path.
 */
package com.meituan.phoenix.quark.global.request;

import com.meituan.android.phoenix.atom.common.city.CityBean;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

import rx.Observable;

public interface CityService {
    @GET("/cprod/api/v1/gis/provCity")
    Observable<List<CityBean>> getAllCityList();

    // 获得在售城市列表
    @GET("/cprod/api/v1/gis/onSaleCity")
    Observable<List<CityBean>> getOnSaleCity();
}
