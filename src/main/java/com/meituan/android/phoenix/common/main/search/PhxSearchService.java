/*
 * Declares two Retrofit-style search calls that return rx Observables. getSuggestWord posts the
 * suggestion parameters as the body and emits suggestion items; getHotWord puts the city id into
 * the URL path and emits hot-word strings.
 */
package com.meituan.android.phoenix.common.main.search;

import com.meituan.android.phoenix.common.main.search.bean.PhxSearchSuggestItemBean;
import com.meituan.android.phoenix.common.main.search.bean.PhxSearchSuggestParameter;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

public interface PhxSearchService {

  @POST("/search/api/v1/searchProduct/suggest")
  rx.Observable<List<PhxSearchSuggestItemBean>> getSuggestWord(@Body PhxSearchSuggestParameter param);

  @GET("/search/api/v1/searchProduct/hotWord/{cityId}")
  rx.Observable<List<String>> getHotWord(@Path("cityId") int cityId);
}
