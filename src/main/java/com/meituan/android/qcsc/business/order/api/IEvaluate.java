/*
 * Declares trip-evaluation endpoints for posting a star rating with tags, reading an existing
 * comment and the available tags, and fetching and answering a question for a scene.
 */
package com.meituan.android.qcsc.business.order.api;

import com.meituan.android.qcsc.business.order.model.evaluate.CommentTag;
import com.meituan.android.qcsc.business.order.model.evaluate.SaveAnswerResult;
import com.meituan.android.qcsc.business.order.model.evaluate.SendCommentResult;
import com.meituan.android.qcsc.business.order.model.order.OrderComment;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface IEvaluate {
    @FormUrlEncoded
    @POST("iapp/v2/comment/order")
    Observable<SendCommentResult> sendComment(@Field("star") int star,
                                                     @Field("orderId") String id,
                                                     @Field("driverId") String driverId,
                                                     @Field("productTypeId") int productType,
                                                     @Field("content") String content,
                                                     @Field("tagIds") String tagIds);

    @GET("iapp/v1/comment/info")
    Observable<OrderComment> getOrderComment(@Query("orderId") String orderId);

    @GET("iapp/v2/comment/tags")
    Observable<List<CommentTag>> getCommentTags(@Query("orderId") String orderId, @Query("productTypeId") int productType);

    /**
     * The list elements are untyped Objects, so each caller interprets the entries itself.
     */
    @GET("iapp/v1/getQuestion")
    Observable<List<Object>> getQuestion(@Query("sceneId") int sceneId, @Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("iapp/v1/saveAnswer")
    Observable<SaveAnswerResult> saveAnswer(@Field("sceneId") int sceneId,@Field("orderId") String orderId,
                                            @Field("questionId") int questionId,@Field("answerId") int answerId);
}
