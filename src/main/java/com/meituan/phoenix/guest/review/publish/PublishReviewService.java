/*
 * Declares the HTTP calls of the review screen in Retrofit style, each returning an rx Observable:
 * posting a guest review that may come with a coupon, posting a host review, posting a host reply,
 * and fetching the score items that guests and hosts rate. The nested classes are the bodies sent
 * and received. Guest and host reviews share PostCommentParams, while the reply goes out as a
 * plain string map.
 */
package com.meituan.phoenix.guest.review.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface PublishReviewService {
    /**
     * The reply goes out as a flat map of string keys and values, and the answer is typed only as
     * Object, so the caller gets nothing typed back.
     */
    @POST("/ugc/api/v1/guest/comment/reply")
    Observable<Object> postHostResponse(@Body HashMap<String, String> hashMap);

    /**
     * The only post whose answer is typed: CouponGrant tells whether a coupon came with the
     * review.
     */
    @POST("/ugc/api/v1/guest/commentWithCoupon/add")
    Observable<CouponGrant> postGuestComment(@Body PostCommentParams postCommentParams);

    /**
     * Same body as the guest post, but the answer is an untyped Object and carries no coupon
     * result.
     */
    @POST("/ugc/api/v1/host/comment/add")
    Observable<Object> postHostComment(@Body PostCommentParams postCommentParams);

    /**
     * Guest and host score items come from separate paths but share the CommentScoreItems shape.
     */
    @GET("/ugc/api/v1/guest/commentScoreItems")
    Observable<List<CommentScoreItems>> getGuestCommentScoreItems();

    @GET("/ugc/api/v1/host/commentScoreItems")
    Observable<List<CommentScoreItems>> getHostCommentScoreItems();

    @NoProguard
    class CouponGrant {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int commentId;
        boolean couponGranted;

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15de55a21b7e7f397b211e3964c95589", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15de55a21b7e7f397b211e3964c95589", new Class[0], String.class);
            }
            // For commentId 5 and a granted coupon this gives CouponGrant{commentId=5,
            // couponGranted=true}.
            return "CouponGrant{commentId=" + this.commentId + ", couponGranted=" + this.couponGranted + '}';
        }

        /**
         * Fields start at their defaults, 0 and false, until something sets them.
         */
        public CouponGrant() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac6d668768e8df9d6f44d4baa9e49c82", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac6d668768e8df9d6f44d4baa9e49c82", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    class CommentScoreItems {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int category;
        private int displayOrder;
        String displayText;
        int scoreItemId;

        public CommentScoreItems() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7b5676b8d34fb90beb88e7efd4a1474", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7b5676b8d34fb90beb88e7efd4a1474", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    class PostCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        String body;
        private long orderId;
        List<PicListBean> picList;
        List<SubScoreListBean> subScoreList;
        int totalScore;

        @NoProguard
        public static class PicListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int displayOrder;
            private String url;

            public PicListBean(int displayOrder, String url) {
                if (PatchProxy.isSupport(new Object[]{new Integer(displayOrder), url}, this, changeQuickRedirect, false, "3d810eb7a9a33ef26637124865f0a193", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(displayOrder), url}, this, changeQuickRedirect, false, "3d810eb7a9a33ef26637124865f0a193", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    return;
                }
                this.displayOrder = displayOrder;
                this.url = url;
            }
        }

        @NoProguard
        public static class SubScoreListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int score;
            private int scoreItemId;

            public SubScoreListBean(int score, int scoreItemId) {
                if (PatchProxy.isSupport(new Object[]{new Integer(score), new Integer(scoreItemId)}, this, changeQuickRedirect, false, "268ad8a140ef86804ff3e2f5d0434392", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(score), new Integer(scoreItemId)}, this, changeQuickRedirect, false, "268ad8a140ef86804ff3e2f5d0434392", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                this.score = score;
                this.scoreItemId = scoreItemId;
            }
        }

        /**
         * Lists stay null and numbers zero until they are set, because nothing here fills
         * defaults.
         */
        public PostCommentParams() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "513d899f90f9bc98fc52ea0629b9beee", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "513d899f90f9bc98fc52ea0629b9beee", new Class[0], Void.TYPE);
            }
        }

        /**
         * Only setter for the private orderId; when the patch check takes the call it returns
         * first and the field is left untouched.
         */
        public final void setOrderId(long orderId) {
            if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "0b5eec7189cb5e5540552609dc1ff264", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "0b5eec7189cb5e5540552609dc1ff264", new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }
            this.orderId = orderId;
        }
    }
}
