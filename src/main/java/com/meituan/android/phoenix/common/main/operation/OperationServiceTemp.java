/*
 * Declares a Retrofit-style call that posts a map body to the ad-units-by-slot endpoint and emits
 * the operation beans as an rx Observable. Both overloads use the same path and differ only in
 * cache handling.
 */
package com.meituan.android.phoenix.common.main.operation;

import com.meituan.android.phoenix.model.main.MainService;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.List;

public interface OperationServiceTemp {

  @POST("/benefit/api/v1/ad/getAdUnitsBySlotIds")
  rx.Observable<List<MainService.OperationBean>> getNewOpListOrderedTemp(@Body HashMap<String, Object> map, @Origin CacheOrigin cacheOrigin);

  /**
   * max-age is in seconds, so this header allows a cached response up to ten minutes old.
   */
  @Headers("Cache-Control:max-age=600")
  @POST("/benefit/api/v1/ad/getAdUnitsBySlotIds")
  rx.Observable<List<MainService.OperationBean>> getNewOpListOrderedTemp(@Body HashMap<String, Object> map);
}
