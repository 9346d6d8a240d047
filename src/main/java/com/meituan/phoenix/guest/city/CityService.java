package com.meituan.phoenix.guest.city;

import com.meituan.android.phoenix.model.city.CityBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

/**
 * Retrofit interface; each call returns an rx.Observable stream that emits the parsed response body.
 */
public interface CityService {
    /**
     * 根据业务城市ID，查询美团城市ID
     */
    @GET("/cprod/api/v1/gis/queryMtCityId/{cityId}")
    rx.Observable<Long> getMtCityId(@Path("cityId") long cityId);

    /**
     * Takes no arguments, so every call fetches the whole on-sale city list as CityBean objects.
     */
    @GET("/cprod/api/v1/gis/onSaleCity")
    rx.Observable<List<CityBean>> getOnSaleCity();
}
