/*
 * Carries one guest review of a listing: the comment, order, guest and host ids, the score and
 * text, the host's reply, timestamps, author display data, photos and per-item sub-scores. It is
 * the element type of both paged comment responses in ReviewService. Its two nested types hold
 * each photo and each scored item.
 */
package com.meituan.phoenix.guest.review.list.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CommentBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    public long orderId;
    public long guestId;
    public long hostId;
    public int totalScore;
    public String body;
    public String hostReply;
    // 0 non default ,1 default
    public int category;
    /**
     * 评论时间,长整型时间戳
     */
    public long gmtCreate;
    /**
     * 评论修改时间
     */
    public long gmtModify;
    public String userNickName;
    public String userAvatarUrl;
    /**
     * Unlike gmtCreate and gmtModify, this date is kept as a String, so its format is whatever the
     * data supplies.
     */
    public String extCommentDate;

    /**
     * 评论图片
     */
    public List<PicModelListBean> picModelList;

    /**
     * 订单房客评分项
     */
    public List<SubScoreListBean> subScoreList;


    private int orderCi;

    private int orderCo;

    private long productId;

    /**
     * publishStatus and replyStatus are boxed Integers, so they stay null when the data leaves
     * them unset, unlike the int fields, which fall back to 0.
     */
    public Integer publishStatus;

    public Integer replyStatus;

    public CommentBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "428f8e73cdf3ea65918bba517f6d6fd8",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "428f8e73cdf3ea65918bba517f6d6fd8", new Class[0], void.class);
        }
    }

    /**
     * One photo of the comment. Only url is public; displayOrder is private, so list order in
     * picModelList is as received.
     */
    @NoProguard
    public static class PicModelListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 图片url
         */
        public String url;
        private long id;
        private int publishStatus;
        private int displayOrder;

        public PicModelListBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "8411d9aa203b7acd32814469dfc9da06", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "8411d9aa203b7acd32814469dfc9da06", new Class[0], void.class);
            }
        }
    }

    /**
     * One rated aspect of the stay. displayText and score are public, while scoreItemId and
     * displayOrder are private.
     */
    @NoProguard
    public static class SubScoreListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * displayText : 房屋与照片相符
         * score : 5
         */

        private int scoreItemId;
        private int displayOrder;

        public String displayText;
        public int score;

        public SubScoreListBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "efc1eb048093a6a7db17dd94dfa5aa92", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "efc1eb048093a6a7db17dd94dfa5aa92", new Class[0], void.class);
            }
        }
    }
}
