/*
 * Declares two taxi endpoints, a city status check and a minimum price estimate. Each takes a
 * per-call header map and returns a TaxiAPIResponse.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineCostModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.network.response.TaxiAPIResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

public interface TaxiOnlineAPI {
    @GET(value = "/c/api/geo/app/open/v1/cityOpenStatus")
    Observable<TaxiAPIResponse<TaxiOnlineValidModel>> getTaxiValid(@HeaderMap Map<String, String> headers, @Query(value = "cityId") String cityId);

    /**
     * Origin and destination go as separate double latitude and longitude pairs, fLat/fLng and
     * tLat/tLng, alongside the address texts.
     */
    @GET(value = "/c/api/geo/app/open/v1/minEstimatePrice")
    Observable<TaxiAPIResponse<TaxiOnlineCostModel>> getTaxiCost(@HeaderMap Map<String, String> headers, @Query(value = "fLat") double fromLat, @Query(value = "fLng") double fromLng, @Query(value = "tLat") double toLat, @Query(value = "tLng") double toLng, @Query(value = "fromAddress") String fromAddress, @Query(value = "toAddress") String toAddress, @Query(value = "cityId") String cityId);
}
