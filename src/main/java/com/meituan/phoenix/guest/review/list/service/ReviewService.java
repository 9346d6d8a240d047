/*
 * Declares four Retrofit GET calls for a listing's reviews, each returning an rx Observable. Two
 * are paged, taking productId, a page number and a page size as query parameters, and return a
 * list of CommentBean with a total. One fetches the ext summary with productId in the path. One
 * fetches the score summary as a SumCommentBean.
 */
package com.meituan.phoenix.guest.review.list.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public interface ReviewService {
    /**
     * Values go into the query string unchanged; for example, pageNow 2 and pageSize 10 add
     * pageNow=2 and pageSize=10, and no range check happens on this side.
     */
    @GET("/ugc/api/v1/product/comments")
    Observable<CommentList> getCommentList(@Query(value = "productId") long productId,
                                     @Query(value = "pageNow") int pageNow,
                                     @Query(value = "pageSize") int pageSize);


    /**
     * Uses the same paging parameters as getCommentList at the extComments endpoint. Its response
     * type, ExtCommentList, has the same list-and-total shape as CommentList.
     */
    @GET("/ugc/api/v1/product/extComments")
    Observable<ExtCommentList> getExtCommentBeanList(@Query(value = "productId") long productId,
                                               @Query(value = "pageNow") int pageNow,
                                               @Query(value = "pageSize") int pageSize);


    /**
     * Here productId is a path segment rather than a query parameter, and the result is a single
     * ExtComment summary, not a page.
     */
    @GET("/ugc/api/v1/extComments/{productId}")
    Observable<ReviewService.ExtComment> getExtCommentList(@Path(value = "productId") long productId);


    @GET("/ugc/api/v1/product/commentsInfo")
    Observable<SumCommentBean> getProductSumComment(@Query(value = "productId") long productId);

    /**
     * A page of comments: list holds this page's CommentBean items, and total holds the count that
     * came with it.
     */
    @NoProguard
    class ExtCommentList {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CommentBean> list;
        private int total;

        public ExtCommentList() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "3464ba23a6d3f78d2f2c7ede1616413f", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "3464ba23a6d3f78d2f2c7ede1616413f", new Class[0], void.class);
            }
        }
    }

    @NoProguard
    class CommentList {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CommentBean> list;
        private int total;

        public CommentList() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "918d904926776ab05dedd44dc6ea6c6d", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "918d904926776ab05dedd44dc6ea6c6d", new Class[0], void.class);
            }
        }
    }


    /**
     * An aggregate summary with a description, an overall rating as a String, a star rating as an
     * int, a comment count and a tag list. Unlike the two list types, it is Serializable.
     */
    @NoProguard
    class ExtComment implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 评论概览
         */
        private String extCommentDesc;
        private int extListStatus;

        private String extOverallRating;
        private int extStarRating;
        /**
         * 评论的数量
         */
        private int extCommentNumber;
        /**
         * 评论标签
         */
        private List<ExtTagListBean> extTagList;

        public ExtComment() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "8b0a02a3081d57589ffde1b611d079c1", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "8b0a02a3081d57589ffde1b611d079c1", new Class[0], void.class);
            }
        }


        /**
         * One summary tag, with its name, hit count and an int attribute.
         */
        @NoProguard
        public static class ExtTagListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String tagName;
            /**
             * 评论标签的次数
             */
            private int hit;
            private int tagAttr;

            public ExtTagListBean() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                        "53e02d0af5f418219dcdb98c71b2269f", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "53e02d0af5f418219dcdb98c71b2269f", new Class[0], void.class);
                }
            }
        }
    }


}
