/*
 * Declares HTTP endpoints as RxJava observables: one loads the province and city list as CityBean
 * items, the other fetches a long id for a given city id.
 */
package com.meituan.phoenix.quark.construction.abtest;

import com.meituan.android.phoenix.atom.common.city.CityBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

public interface CityService {

    @GET("/cprod/api/v1/gis/provCity")
    rx.Observable<List<CityBean>> getAllCityList();

    /**
     * The id is placed into the path segment.
     */
    @GET("/cprod/api/v1/gis/queryMtCityId/{cityId}")
    rx.Observable<Long> getMtCityId(@Path("cityId") long id);
}
