/*
 * Declares the HTTP endpoints for product reviews with Retrofit annotations; each call returns an
 * RxJava Observable of the response type. getProductSumComment fetches the aggregate scores,
 * getCommentList fetches one page of entries chosen by pageNow and pageSize, and getExtCommentList
 * fetches the external summary.
 */
package com.meituan.phoenix.review.list.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

/**
 * 点评服务
 */
public interface ReviewService {
    //拉取点评
    @GET("/ugc/api/v1/product/commentsInfo")
    Observable<SumCommentBean> getProductSumComment(@Query("productId")long productId);

    //拉取点评列表
    @GET("/ugc/api/v1/product/comments")
    Observable<CommentList> getCommentList(@Query("productId")long productId,
                                                     @Query("pageNow")int pageNow,
                                                     @Query("pageSize")int pageSize);

    /**
     * Unlike the other calls, the product id goes into the URL path, e.g. 42 gives
     * /ugc/api/v1/extComments/42.
     */
    @GET("/ugc/api/v1/extComments/{productId}")
    Observable<ExtComment> getExtCommentList(@Path("productId")long productId);


    /**
     * Response of getCommentList; list holds the entries of the requested page.
     */
    @NoProguard
    class CommentList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<CommentBean> list;
        private int total;
    }

    /**
     * Serializable, unlike CommentList, which lets ReviewListActivity.start pass it as an Intent
     * extra.
     */
    @NoProguard
    class ExtComment implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String extOverallRating;
        public int extCommentNumber;
        public List<ExtTagListBean> extTagList;
        private int extStarRating;

        /**
         * One external tag with its hit count.
         */
        @NoProguard
        public static class ExtTagListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int hit;
            public String tagName;
            private int tagAttr;
        }
    }
}
