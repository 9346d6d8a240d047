/*
 * Declares the HTTP endpoints for product, POI and order comments as annotated interface methods,
 * each returning an RxJava Observable of the response bean. GET methods take their inputs as query
 * parameters or as a value put into a {placeholder} in the path. POST methods send a bean or a
 * string map as the request body. The interface holds no state, and each overload with a
 * CacheOrigin argument uses the same path as its plain twin.
 */
package com.meituan.android.phoenix.model.review;

import com.meituan.android.phoenix.model.review.bean.CommentConfigMeta;
import com.meituan.android.phoenix.model.review.bean.CommentRewardHint;
import com.meituan.android.phoenix.model.review.bean.CommentTag;
import com.meituan.android.phoenix.model.review.bean.CommentWithCouponBean;
import com.meituan.android.phoenix.model.review.bean.ExtCommentList;
import com.meituan.android.phoenix.model.review.bean.ExtSumCommentInfo;
import com.meituan.android.phoenix.model.review.bean.OrderCommentBean;
import com.meituan.android.phoenix.model.review.bean.PhxCommentList;
import com.meituan.android.phoenix.model.review.bean.PhxSumCommentInfo;
import com.meituan.android.phoenix.model.review.bean.PostCommentParams;
import com.meituan.android.phoenix.model.review.bean.ScoreItemModelsBean;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface ReviewService {
    @GET("/ugc/api/v1/product/commentsInfo")
    Observable<PhxSumCommentInfo> getProductSumComment(@Query("productId") final long productId);

    /**
     * The page index goes out under the key pageNow, not pageNo, so only the annotation's name
     * reaches the server; pageSize is passed through with no check.
     */
    @GET("/ugc/api/v1/product/comments")
    Observable<PhxCommentList> getCommentList(@Query("productId") final long productId, @Query("pageNow") final int pageNo,
                                              @Query("pageSize") final int pageSize);

    @GET("/ugc/api/v1/product/comments")
    Observable<PhxCommentList> getCommentList(@Query("productId") final long productId, @Query("pageNow") final int pageNo,
                                              @Query("pageSize") final int pageSize, @Origin CacheOrigin requestMeta);

    @GET("/ugc/api/v1/guest/commentTagItems")
    Observable<List<CommentTag>> getGuestCommentTagItems();


    @GET("/ugc/api/v1/guest/commentScoreItems")
    Observable<List<ScoreItemModelsBean>> getGuestCommentScoreItems();

    @GET("/ugc/api/v1/host/commentScoreItems")
    Observable<List<ScoreItemModelsBean>> getHostCommentScoreItems();


    /**
     * orderId fills the {orderId} placeholder in the path, and the result is a list of hints, each
     * typed by its hintType.
     */
    @GET("/ugc/api/v1/guest/queryGradientCommentRewardHint/{orderId}")
    Observable<List<CommentRewardHint>> getCommentRewardHint(@Path("orderId") final long orderId);

    @GET("/ugc/api/v1/order/comments/{orderId}")
    Observable<OrderCommentBean> getOrderComment(@Path("orderId") final long orderId);

    /**
     * Unlike the product listing, the POI listing is a POST whose inputs travel in the string map
     * body, so callers must build the map keys themselves.
     */
    @POST("/ugc/api/v1/poi/comments")
    Observable<PhxCommentList> getPhxPoiCommentList(@Body final HashMap<String, String> params);

    /**
     * The argument is sent as the query key phxPoiId, whatever the Java parameter is called.
     */
    @GET("/ugc/api/v1/poi/commentsInfo")
    Observable<PhxSumCommentInfo> getPhxPoiSumInfo(@Query("phxPoiId") final long products);

    @POST("/ugc/api/v1/guest/commentWithCoupon/add")
    Observable<CommentWithCouponBean> postGuestComment(@Body PostCommentParams postCommentParams);

    /**
     * The response is left untyped as Object rather than mapped to a bean.
     */
    @POST("/ugc/api/v1/guest/comment/reply")
    Observable<Object> postHostResponse(@Body final HashMap<String, String> params);

    @POST("/ugc/api/v1/hint/send")
    Observable<Object> postCommentRemind(@Body final HashMap<String, String> params);

    /**
     * Takes the same PostCommentParams body as postGuestComment, but the reply is an untyped
     * Object rather than a CommentWithCouponBean.
     */
    @POST("/ugc/api/v1/host/comment/add")
    Observable<Object> postHostComment(@Body PostCommentParams postCommentParams);

    @GET("/ugc/api/v1/commentConfigMeta")
    Observable<CommentConfigMeta> getCommentConfigMeta();

    @GET("/ugc/api/v1/extCommentsAndTag/{productId}")
    Observable<ExtSumCommentInfo> getExtCommentTag(@Path("productId") final long productId);

    @GET("/ugc/api/v1/extCommentsAndTag/{productId}")
    Observable<ExtSumCommentInfo> getExtCommentTag(@Path("productId") final long productId, @Origin final CacheOrigin requestParam);

    /**
     * Paged like getCommentList, and the page index is again sent as pageNow.
     */
    @GET("/ugc/api/v1/product/extComments")
    Observable<ExtCommentList> getExtCommentBeanList(@Query("productId") final long productId, @Query("pageNow") final int pageNo,
                                                     @Query("pageSize") final int pageSize);


}
