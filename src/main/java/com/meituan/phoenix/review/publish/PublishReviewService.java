/*
 * Declares the HTTP endpoints used to publish reviews: separate guest and host routes for posting
 * a review and for fetching the score items to rate, plus one route for a host reply. Each call
 * returns an rx Observable, so nothing is sent until it is subscribed. PostCommentParams is the
 * request body for both post routes, and it carries sub-scores and pictures as nested lists of
 * small value classes.
 */
package com.meituan.phoenix.review.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.List;

public interface PublishReviewService {
    /**
     * One rateable item returned by the score-item routes. It has no constructor or accessors
     * here, so its fields are filled by response deserialization, and its scoreItemId is the id a
     * SubScoreListBean sends back.
     */
    @NoProguard
    class CommentScoreItems {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int category;
        private int displayOrder;
        String displayText;
        int scoreItemId;
    }

    @NoProguard
    class PostCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These fields are package-private with no constructor, so callers in this package fill
         * them directly before posting.
         */
        String body;
        long orderId;
        List<PicListBean> picList;
        List<SubScoreListBean> subScoreList;
        int totalScore;

        @NoProguard
        public static class PicListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int displayOrder;
            private String url;

            public PicListBean(int displayOrder, String url) {
                this.displayOrder = displayOrder;
                this.url = url;
            }
        }

        @NoProguard
        public static class SubScoreListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int score;
            private int scoreItemId;

            /**
             * Pairs the score given with the item it rates; both arguments are ints, so passing
             * them in swapped order still compiles.
             */
            public SubScoreListBean(int score, int scoreItemId) {
                this.score = score;
                this.scoreItemId = scoreItemId;
            }
        }
    }

    @POST("/ugc/api/v1/host/comment/add")
    rx.Observable<Object> postHostComment(@Body PostCommentParams postCommentParams);

    @POST("/ugc/api/v1/guest/comment/add")
    rx.Observable<Object> postGuestComment(@Body PostCommentParams postCommentParams);

    /**
     * Unlike the two post routes, the reply body is a plain string map, so no type here checks its
     * keys.
     */
    @POST("/ugc/api/v1/guest/comment/reply")
    rx.Observable<Object> postHostResponse(@Body HashMap<String, String> hashMap);

    /**
     * The guest and host lists come from separate routes but are decoded into the same
     * CommentScoreItems type.
     */
    @GET("/ugc/api/v1/guest/commentScoreItems")
    rx.Observable<List<CommentScoreItems>> getGuestCommentScoreItems();

    @GET("/ugc/api/v1/host/commentScoreItems")
    rx.Observable<List<CommentScoreItems>> getHostCommentScoreItems();
}
