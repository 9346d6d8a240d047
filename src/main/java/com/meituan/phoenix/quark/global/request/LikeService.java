package com.meituan.phoenix.quark.global.request;

import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

import rx.Observable;

/**
 * Retrofit call returning the product ids from the fav query endpoint as a list of longs.
 */
public interface LikeService {
    @GET
    ("/user/api/v1/fav/query")
    Observable<List<Long>> getLikeProductIdList();
}
