/*
 * Retrofit declaration that fetches share puzzle material for one order; orderId is filled into
 * the path, and the response arrives as an Rx Observable of SharePuzzleInfo.
 */
package com.meituan.phoenix.share.puzzle.service;

import com.meituan.phoenix.share.puzzle.bean.SharePuzzleInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface SharePuzzleService {
    /**
     * 获取分享拼图的生成素材
     *
     * @param orderId 订单orderId
     * @return SharePuzzleInfo
     */
    @GET("/corder/api/v1/search/queryOrderShowInfo/{orderId}")
    Observable<SharePuzzleInfo> getSharePuzzleInfo(@Path("orderId") long orderId);
}
