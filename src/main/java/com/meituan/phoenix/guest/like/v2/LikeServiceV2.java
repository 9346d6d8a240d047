/*
 * Declares the favorites HTTP API as annotated methods that each return an rx.Observable: add or
 * remove a product by path id, fetch favorited or browsed product lists, and fetch per-city
 * favorite counts.
 */
package com.meituan.phoenix.guest.like.v2;

import com.meituan.phoenix.guest.like.v2.bean.ProductFavFlatInfoResult;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

public interface LikeServiceV2 {

    /**
     * Add and delete are both GET requests with the id in the URL path; the untyped Object result
     * tells callers only about success or error.
     */
    @GET("/user/api/v1/fav/del/{productId}")
    rx.Observable<Object> delLikeProduct(@Path("productId") long productId);

    @GET("/user/api/v1/fav/add/{productId}")
    rx.Observable<Object> addLikeProduct(@Path("productId") long productId);


    @POST("/cprod/api/v1/product/favCityFlatInfoList")
    rx.Observable<ProductFavFlatInfoResult> getLikeProductList(@Body HashMap<String, String> params);

    @POST("/cprod/api/v1/product/favBrowsingInfoList")
    rx.Observable<ProductFavFlatInfoResult> getScanProductList(@Body HashMap<String, String> params);

    @POST("/ugc/api/v1/ugcFav/queryUserFavCityAndCount")
    rx.Observable<List<ProductFavFlatInfoResult.CityCountResult>> getFavCityAndCountMap(@Body HashMap<String, String> params);

}
