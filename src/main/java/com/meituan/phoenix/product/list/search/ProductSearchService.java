/*
 * Retrofit-style endpoints for the search screen: a POST that sends a SuggestParameter body (city
 * id and prefix) and returns suggestions, and a GET that returns one city's hot words.
 */
package com.meituan.phoenix.product.list.search;

import com.meituan.phoenix.product.list.search.bean.SuggestBean;
import com.meituan.phoenix.product.list.search.bean.SuggestParameter;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

import rx.Observable;

public interface ProductSearchService {
    @POST("/cprod/api/v1/searchProduct/suggest")
    Observable<List<SuggestBean>> getSuggestWord(@Body SuggestParameter suggestParameter);

    @GET("/cprod/api/v1/searchProduct/hotWord/{cityId}")
    Observable<List<String>> getHotWord(@Path("cityId") int cityId);
}
