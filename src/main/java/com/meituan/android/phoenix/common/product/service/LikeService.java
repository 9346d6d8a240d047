/*
 * Declares three Retrofit-style GET calls, each returning an rx Observable: one adds a product id
 * to the user's favourites, one removes it, and one fetches every favourite id.
 */
package com.meituan.android.phoenix.common.product.service;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

import rx.Observable;

public interface LikeService {

    @GET("/user/api/v1/fav/add/{productId}")
    Observable<Object> addLikeProduct(@Path("productId") long productId);

    @GET("/user/api/v1/fav/del/{productId}")
    Observable<Object> delLikeProduct(@Path("productId") long productId);

    @GET("/user/api/v1/fav/query")
    Observable<List<Long>> getLikeProductIdList();

}
