/*
 * Declares two Retrofit POST calls. Each sends a HashMap as the request body and returns an RxJava
 * Observable, one of CityBean and one of GisCityBean.
 */
package com.meituan.android.phoenix.model.city;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface PhxCityService {
  @POST("/cprod/api/v1/gis/locByCoorWithOversae")
  Observable<CityBean> getLocateCity(@Body HashMap<String, Object> body);

  @POST("/gis/api/v1/coordinate/locByLatLng")
  Observable<GisCityBean> getGisLocateCity(@Body HashMap<String, Object> body);
}
