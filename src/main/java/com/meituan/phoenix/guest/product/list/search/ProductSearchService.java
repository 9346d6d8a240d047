/*
 * Declares the HTTP endpoints for search as RxJava Observables. A POST sends a SuggestParameter
 * body to get suggestion beans, and a GET takes a city id in the path and returns a list of hot
 * word strings.
 */
package com.meituan.phoenix.guest.product.list.search;

import com.meituan.phoenix.product.list.search.bean.SuggestBean;
import com.meituan.phoenix.guest.product.list.search.bean.SuggestParameter;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

import rx.Observable;

public interface ProductSearchService {
    @POST("/search/api/v1/searchProduct/suggest")
    Observable<List<SuggestBean>> getSuggestWord(@Body SuggestParameter suggestParameter);

    @GET("/search/api/v1/searchProduct/hotWord/{cityId}")
    Observable<List<String>> getHotWord(@Path("cityId") int i);
}
