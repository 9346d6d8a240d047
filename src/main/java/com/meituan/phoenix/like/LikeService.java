/*
 * Declares the favourites endpoints, each returning an rx Observable. One call lists favourited
 * listing ids, and the add and delete calls are GET requests that put the listing id into the URL
 * path.
 */
package com.meituan.phoenix.like;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

public interface LikeService {

    /**
     * 获取收藏的民宿id列表
     */
    @GET("/user/api/v1/fav/query")
    rx.Observable<List<Long>> getLikeProductIdList();

    /**
     * 收藏一个房源
     */
    @GET("/user/api/v1/fav/add/{productId}")
    rx.Observable<Object> addLikeProduct(@Path("productId") long id);

    /**
     * 取消收藏一个房源
     */
    @GET("/user/api/v1/fav/del/{productId}")
    rx.Observable<Object> delLikeProduct(@Path("productId") long id);



}
