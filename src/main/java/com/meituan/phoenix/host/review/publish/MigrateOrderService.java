/*
 * Declares one Retrofit POST endpoint that sends a PostCommentParams body for a host review of a
 * guest and returns an RxJava Observable.
 */
package com.meituan.phoenix.host.review.publish;

import com.meituan.phoenix.host.review.publish.bean.PostCommentParams;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface MigrateOrderService {

    /**
     * 房东点评房客
     */
    @POST("/ugc/api/v1/host/comment/add")
    Observable<Object> postHostComment(@Body PostCommentParams postCommentParams);
}
