/*
 * Retrofit-style service declaring a GET request that puts orderId into the path and emits the
 * parsed SharePuzzleInfo through an RxJava Observable.
 */
package com.meituan.phoenix.guest.share.puzzle.service;

import com.meituan.phoenix.guest.share.puzzle.bean.SharePuzzleInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface SharePuzzleService {

	@GET("/corder/api/v1/search/queryOrderShowInfo/{orderId}")
	Observable<SharePuzzleInfo> getSharePuzzleInfo(@Path("orderId") long orderId);
}
