/*
 * Retrofit-style interface with three HTTP calls for saved products. Add and remove put a product
 * id into the URL path. A POST sends a string map as its body and returns a list of product ids.
 * Each call returns an RxJava Observable.
 */
package com.meituan.phoenix.guest.like;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

public interface LikeService {

    @GET("/user/api/v1/fav/add/{productId}")
    rx.Observable<Object> addLikeProduct(@Path("productId") long productId);

    @GET("/user/api/v1/fav/del/{productId}")
    rx.Observable<Object> delLikeProduct(@Path("productId") long productId);

    @POST("/user/api/v1/fav/queryByPage")
    rx.Observable<List<Long>> getLikeProductIdList(@Body HashMap<String, String> map);
}
